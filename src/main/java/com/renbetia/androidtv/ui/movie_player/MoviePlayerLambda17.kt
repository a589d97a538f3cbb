/*
 * Supplies three callbacks linking the Compose player screen to a media3 PlayerView: a factory
 * that builds the view, an update step that reapplies the resize mode, and a seek handler. For the
 * first two, the shared State holds an index into model.resizeModes. For the seek handler it holds
 * the duration that the fraction is scaled by.
 */
package com.renbetia.androidtv.ui.movie_player

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.State
import androidx.media3.ui.PlayerView
import androidx.compose.runtime.MutableState

internal class MoviePlayerLambda17(
    private val model: MoviePlayerViewModel,
    private val state: State<*>,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val ctx = p1 as Context
                PlayerView(ctx).apply {
                    this.player = model.player
                    // Hides PlayerView's built-in controls, leaving all playback input to the
                    // surrounding UI.
                    useController = false
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                    setBackgroundColor(android.graphics.Color.BLACK)
                    // The number in state must be a valid index into resizeModes; an out-of-range
                    // value throws.
                    this.resizeMode = model.resizeModes[(state.value as Number).toInt()]
                }
            }
            1 -> {
                val view = p1 as PlayerView
                // Runs on each update so a changed index reaches a view that was created earlier.
                view.resizeMode = model.resizeModes[(state.value as Number).toInt()]
                Unit
            }
            else -> {
                // Seek to the given fraction of the duration
                val it = p1 as Float
                model.player
                    .seekTo(
                        (it * (state.value as Number).toLong()).toLong()
                    )
                Unit
            }
        }
    }
}
