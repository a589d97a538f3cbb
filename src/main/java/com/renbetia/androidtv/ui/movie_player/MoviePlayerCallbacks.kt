/*
 * Serves as a single-argument callback that receives an untyped value. It either stores the value
 * into a shared MutableState or hands it, with that state, to the switchDialog helper of
 * MoviePlayer or SeriesPlayer. The argument is cast to the type its branch expects, so passing the
 * wrong type throws ClassCastException.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import com.renbetia.androidtv.ui.series_player.SeriesPlayer

/**
 * Однотипные коллбэк-лямбды свернуты в один класс; `classId` выбирает ветку.
 */
internal class MoviePlayerCallbacks(
    private val state: MutableState<Any?>,
    private val classId: Int,
) : Function1<Any?, Unit> {
  override operator fun invoke(p1: Any?) {
    // Branches 0 and 5 to 7 route an Int to MoviePlayer.switchDialog, and branches 8 and up,
    // including anything past 10, route it to SeriesPlayer.switchDialog. Branches 1 to 4 write a
    // String or IntSize straight into state.
    when (classId) {
      0 -> run {
        val height = p1 as Int
        MoviePlayer.switchDialog(state, height)
      }
      1 -> run {
        val subtitle = p1 as String
        state.value = subtitle
      }
      2 -> run {
        val id = p1 as String
        state.value = id
      }
      3 -> run {
        val intSized = p1 as IntSize
        state.value = intSized
      }
      4 -> run {
        val hls = p1 as String
        state.value = hls
      }
      5 -> run {
        val newShowUIModeValue = p1 as Int
        MoviePlayer.switchDialog(state, newShowUIModeValue)
      }
      6 -> run {
        val height = p1 as Int
        MoviePlayer.switchDialog(state, height)
      }
      7 -> run {
        val height = p1 as Int
        MoviePlayer.switchDialog(state, height)
      }
      8 -> run {
        val height = p1 as Int
        SeriesPlayer.switchDialog(state, height)
      }
      9 -> run {
        val height = p1 as Int
        SeriesPlayer.switchDialog(state, height)
      }
      10 -> run {
        val height = p1 as Int
        SeriesPlayer.switchDialog(state, height)
      }
      else -> {
        val height = p1 as Int
        SeriesPlayer.switchDialog(state, height)
      }
    }
  }
}
