/*
 * Stores the chosen quality in _currentQuality, then rewrites the DefaultTrackSelector parameters.
 * The "Авто" value clears video overrides and size limits, so adaptive selection resumes. Any
 * other value is parsed as "WIDTHxHEIGHT" and pins the video size to it. Playback then seeks back
 * to the position read before the change and resumes.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.renbetia.androidtv.model.VideoQuality

/**
 *
 * Функция реализующая выбор пользователем качества
 */
@OptIn(UnstableApi::class)
suspend fun PlayerChoices.applyQuality(quality: VideoQuality) {
    _currentQuality.value = quality
    // Read before the parameters change so that seekTo below can restore it.
    val currentPosition = player.currentPosition

    player.apply {
        // Both casts throw ClassCastException unless the player is an ExoPlayer using a
        // DefaultTrackSelector.
        val trackSelector = (this as ExoPlayer).trackSelector as DefaultTrackSelector

        if (quality.resolution == "Авто") {
            trackSelector.setParameters(
                trackSelector.parameters.buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    // Lifts the size bounds that an earlier fixed resolution set (the branch below).
                    .clearVideoSizeConstraints()
                    .setMinVideoSize(0, 0)
                    .build()
            )
        } else {
            // For "1280x720", width is 1280 and height is 720; a value without "x" or with
            // non-numeric parts throws here.
            val width = quality.resolution.split("x")[0].toInt()
            val height = quality.resolution.split("x")[1].toInt()
            // Equal min and max sizes restrict selection to tracks of exactly that size.
            trackSelector.setParameters(
                trackSelector.parameters.buildUpon()
                    .setMaxVideoSize(width, height)
                    .setMinVideoSize(width, height)
                    .build()
            )
        }

        seekTo(currentPosition)
        play()
    }
}
