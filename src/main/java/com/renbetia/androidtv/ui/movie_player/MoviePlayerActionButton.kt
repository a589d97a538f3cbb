/*
 * Builds the confirm button of the resume prompt for either the movie or the series player.
 * Pressing it shows the player controls, seeks to the saved position, hides the continue dialog
 * through the view model's state and starts playback. The view model is held as a plain ViewModel
 * and cast in each branch, so classId must match its real type.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text

import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel

internal class MoviePlayerActionButton(
  val playerState: VideoPlayerState,
  val playerViewModel: ViewModel,
  val position: Int,
  val classId: Int,
) {
  @ExperimentalTvMaterial3Api
  @Composable
  operator fun invoke() {
    // A classId of 0 expects a MoviePlayerViewModel and every other value expects a
    // SeriesPlayerViewModel; a mismatch throws ClassCastException during composition.
    when (classId) {
      0 -> run {
        val model = playerViewModel as MoviePlayerViewModel
        // Accepting resumes from the saved position, which is widened to Long for seekTo, and
        // shows the controls.
        // It also closes the prompt and plays.
        Button(
          onClick = {
            playerState.showControls()
            model.player.seekTo(position.toLong())
            model._showContinueDialog.value = false
            model.player.play()
          },
        ) {
          Text(text = "Да")
        }
      }
      else -> run {
        val model = playerViewModel as SeriesPlayerViewModel
        Button(
          onClick = {
            playerState.showControls()
            model.player.seekTo(position.toLong())
            model._showContinueDialog.value = false
            model.player.play()
          },
        ) {
          Text(text = "Да")
        }
      }
    }
  }
}
