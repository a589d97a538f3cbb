/*
 * Packs three PlayerView callbacks into one Function1, and classId picks which one runs. Case 0
 * builds a PlayerView bound to the model's ExoPlayer, case 1 sets the resize mode on an existing
 * view, and any other value seeks. Every call reads state.value afresh, so each call sees the
 * state's current value.
 */
package com.renbetia.androidtv.ui.series_player

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.State
import androidx.media3.ui.PlayerView

/**
 * classId 0 builds the view, 1 updates it, and any other value seeks. For 0 and 1, state holds a
 * resizeModes index; otherwise it holds the duration.
 */
internal class SeriesPlayerViewCallbacks(private val model: SeriesPlayerViewModel, private val state: State<*>, private val classId: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
     when (classId) {
     0 -> {
      return PlayerView(p1 as Context).apply {
              player = model.player
              // The PlayerView's built-in controls are hidden, so playback is driven only through
              // the model.
              useController = false
              layoutParams = FrameLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT
              )
              setBackgroundColor(android.graphics.Color.BLACK)
              // The index must lie inside resizeModes, or this throws.
              resizeMode = model.resizeModes[(state.value as Number).toInt()]
          }
     }
     1 -> {
      (p1 as PlayerView).resizeMode = model.resizeModes[(state.value as Number).toInt()]
      return Unit
     }
     else -> {
      // Seek to the given fraction of the duration
      model.player.seekTo(((p1 as Float) * (state.value as Number).toLong()).toLong())
      return Unit
     }
     }
    }
}
