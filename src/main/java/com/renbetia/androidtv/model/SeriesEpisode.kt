/*
 * Episode with its voice-over medias; isLastWatched is a @Transient var, so serialization never
 * reads or writes it and it can be changed in place.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Second name for SeriesEpisode; both spellings refer to the same class.
 */
typealias SeriesEpisdodes = SeriesEpisode

/**
 * isLastWatched is not sent: it is set after loading, from the series' userLastMediaId.
 */
@Serializable
data class SeriesEpisode(
    val id: Int = 0,
    val index: String = "",
    val name: String = "",
    val medias: List<SeriesEpisodeMedia> = emptyList(),
    @Transient var isLastWatched: Boolean = false
)

/**
 * One voice-over of an episode; name is the voice-over ("rg") that picks its playlist.
 */
@Serializable
data class SeriesEpisodeMedia(
    val id: Int = 0,
    val name: String = ""
)
