/*
 * Shows the buffering pulse by reading a Boolean from isBuffering and passing it with pulseState
 * to VideoPlayerPulse. The suppression lets the file cast currentComposer to the runtime's
 * internal ComposerImpl, which VideoPlayerPulse takes explicitly along with a 0 argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulse

import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulseState
import androidx.compose.runtime.MutableState

/**
 * Две однотипные composable-лямбды свернуты в один класс;
 * classId различает ветку.
 */
internal class MoviePlayerPulse(
  private val pulseState: VideoPlayerPulseState,
  private val isBuffering: State<Any?>,
  private val classId: Int,
) {
  @Composable
  operator fun invoke() {
    // Both branches make the same call, and reading isBuffering.value during composition makes the
    // pulse recompose when that state changes.
    when (classId) {
      0 -> run {
        val it = (isBuffering.value as Boolean)
        VideoPlayerPulse(
          pulseState,
          it, currentComposer as ComposerImpl, 0,
        )
      }
      else -> run {
        val it = (isBuffering.value as Boolean)
        VideoPlayerPulse(
          pulseState,
          it, currentComposer as ComposerImpl, 0,
        )
      }
    }
  }
}
