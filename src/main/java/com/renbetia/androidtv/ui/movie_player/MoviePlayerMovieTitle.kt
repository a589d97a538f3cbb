/*
 * Draws either the resume question or the media title, both read from a MovieWatchState held in
 * movieState.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerMediaTitle
import com.renbetia.androidtv.ui.movie_player.components.formatMinSec
import androidx.tv.material3.Text
import androidx.compose.runtime.MutableState

/**
 * Две однотипные composable-лямбды свернуты в один класс;
 * classId различает ветку.
 */
internal class MoviePlayerMovieTitle(
  private val movieState: State<Any?>,
  private val classId: Int,
) {
  @Composable
  operator fun invoke() {
    // A classId of 0 shows the question with the saved position run through formatMinSec. Other
    // values pass the title and two empty strings to VideoPlayerMediaTitle. A state value that is
    // not a MovieWatchState throws ClassCastException.
    when (classId) {
      0 -> run {
        Text(
          text = "Продолжить с " + (movieState.value as MoviePlayerViewModel.MovieWatchState).position.formatMinSec() + "?",
        )
      }
      else -> run {
        val title = (movieState.value as MoviePlayerViewModel.MovieWatchState).title
        VideoPlayerMediaTitle(
          title,
          "",
          "",
        )
      }
    }
  }
}
