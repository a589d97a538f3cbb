package com.renbetia.androidtv.ui.movie_player.components

/** The dialog the movie player shows; NONE when it shows none. */
enum class DialogTypeMovie { QUALITY, SUBTITLE, AUDIO_TRACK, PLAYBACK_SPEED, NONE }

/**
 * The dialog the series player shows, read there by ordinal: 0 to 3 are the quality, subtitle,
 * audio and speed dialogs; NONE and RESIZE_MODE show none.
 */
enum class DialogTypeSeries { QUALITY, SUBTITLE, AUDIO_TRACK, PLAYBACK_SPEED, NONE, RESIZE_MODE }
