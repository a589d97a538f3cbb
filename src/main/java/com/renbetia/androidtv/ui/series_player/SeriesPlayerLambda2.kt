/*
 * Provides a one-argument selection callback for the player dialogs, chosen by classId: 0 sets a
 * subtitle, 1 a video quality, 2 an audio track, and any other value a playback speed. The
 * argument is cast to the type of its branch, so a mismatched value throws ClassCastException at
 * once. The setter then runs in viewModelScope, and the callback returns Unit without waiting for
 * it.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import kotlinx.coroutines.launch

internal class SeriesPlayerLambda2(private val model: SeriesPlayerViewModel, private val classId: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
     when (classId) {
     0 -> {
      val subtitle = p1 as Subtitle
     model.viewModelScope.launch {
      model.setSubtitle(subtitle)
      }
      return Unit
     }
     1 -> {
      val quality = p1 as VideoQuality
     model.viewModelScope.launch {
      model.setQuality(quality)
      }
      return Unit
     }
     2 -> {
      val audioTrack = p1 as AudioTrackReceived
     model.viewModelScope.launch {
      model.setAudioTrack(audioTrack)
      }
      return Unit
     }
     else -> {
      val speed = p1 as Float
     model.viewModelScope.launch {
      model.setPlaybackSpeed(speed)
      }
      return Unit
     }
     }
    }
}
