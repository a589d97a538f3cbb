/*
 * Provides a click action on the view model's player, chosen by classId: 0 closes the continue
 * dialog and lets playback start, and any other value toggles between play and pause. The toggle
 * path keeps the position-update job in step with playback, then copies the player's playing flag
 * into _isPlaying.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.media3.common.Player

internal class SeriesPlayerLambda13(private val model: SeriesPlayerViewModel, private val classId: Int) : Function0<Unit> {
    override fun invoke() {
     when (classId) {
     0 -> {
      model._showContinueDialog.value = false
                  model.player.playWhenReady = true
     }
     else -> {
      val player = model.player
                  when {
                      player.playbackState == Player.STATE_ENDED -> {
                          // Restart playback from the beginning if it's ended
                          player.seekTo(0)
                          player.play()
                          model.startPositionUpdates()  // Re-enable position updates after replay
                      }
                      player.isPlaying -> {
                          player.pause()
                          model.positionUpdateJob?.cancel()  // Stop position updates while paused
                      }
                      else -> {
                          player.play()
                          model.startPositionUpdates()
                      }
                  }
                  // Media3 reports isPlaying as true only once the player is ready, so this can
                  // still be false right after play().
                  model._isPlaying.value = player.isPlaying
     }
     }
    }
}
