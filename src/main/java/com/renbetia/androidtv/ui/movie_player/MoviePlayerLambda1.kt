/*
 * Routes one picked value to the matching MoviePlayerViewModel setter, with classId choosing
 * subtitle, video quality, audio track or playback speed. Each branch casts its argument, so a
 * value of the wrong kind throws ClassCastException.
 */
package com.renbetia.androidtv.ui.movie_player

import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality

internal class MoviePlayerLambda1(
    private val model: MoviePlayerViewModel,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val subtitle = p1 as Subtitle
                model.setSubtitle(subtitle)
                Unit
            }
            1 -> {
                val quality = p1 as VideoQuality
                model.setQuality(quality)
                Unit
            }
            2 -> {
                val audioTrack = p1 as AudioTrackReceived
                model.setAudioTrack(audioTrack)
                Unit
            }
            else -> {
                val playbackSpeed = p1 as Float
                model.setPlaybackSpeed(playbackSpeed)
                Unit
            }
        }
    }
}
