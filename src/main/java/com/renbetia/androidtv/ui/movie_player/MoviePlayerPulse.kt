package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulseState

/**
 * Две однотипные composable-лямбды свернуты в один класс;
 * classId различает ветку.
 */
private class MoviePlayerPulse(
  private val pulseState: VideoPlayerPulseState,
  private val isBuffering: MutableState<Any?>,
  private val classId: Int,
) {
  @Composable
  operator fun invoke() {
    // Both branches are identical, so every classId renders the same pulse. isBuffering must hold
    // a Boolean or the cast throws during composition.
    when (classId) {
      0 -> run {
        val it = (isBuffering.value as Boolean)
        VideoPlayerPulse(
          pulseState,
          it,
        )
      }
      else -> run {
        val it = (isBuffering.value as Boolean)
        VideoPlayerPulse(
          pulseState,
          it,
        )
      }
    }
  }
}
