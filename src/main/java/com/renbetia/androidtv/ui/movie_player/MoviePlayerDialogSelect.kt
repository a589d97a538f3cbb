/*
 * Acts as a no-argument click handler that first shows the player controls and then writes one
 * dialog kind into the shared dialog state. Branches 0 to 3 pick a DialogTypeMovie value and the
 * rest pick a DialogTypeSeries value. One MutableState<Any?> can therefore carry either enum, and
 * whoever reads it must handle both types.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.MutableState

import com.renbetia.androidtv.ui.movie_player.components.DialogTypeMovie
import com.renbetia.androidtv.ui.movie_player.components.DialogTypeSeries
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

import kotlin.Unit

/**
 * Однотипные коллбэк-лямбды выбора диалога свернуты в один класс;
 * `classId` выбирает ветку.
 */
internal class MoviePlayerDialogSelect(
  private val state: VideoPlayerState,
  private val dialog: MutableState<Any?>,
  private val classId: Int,
): Function0<Unit> {
  /**
   * In every branch showControls runs before the dialog value changes. Any classId of 7 or more,
   * or any negative one, falls to the else branch and selects DialogTypeSeries.QUALITY.
   */
  override operator fun invoke() {
    when (classId) {
      0 -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeMovie.PLAYBACK_SPEED
        it.value = value
      }
      1 -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeMovie.SUBTITLE
        it.value = value
      }
      2 -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeMovie.AUDIO_TRACK
        it.value = value
      }
      3 -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeMovie.QUALITY
        it.value = value
      }
      4 -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeSeries.PLAYBACK_SPEED
        it.value = value
      }
      5 -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeSeries.SUBTITLE
        it.value = value
      }
      6 -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeSeries.AUDIO_TRACK
        it.value = value
      }
      else -> run {
        state.showControls()
        val it = dialog
        val value = DialogTypeSeries.QUALITY
        it.value = value
      }
    }
  }
}
