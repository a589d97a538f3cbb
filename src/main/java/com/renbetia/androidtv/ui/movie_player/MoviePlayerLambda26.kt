/*
 * Pauses the given player and then shows the controls over it, in that order. Both classId
 * branches do the same, and the result is always Unit.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.media3.common.Player
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

internal class MoviePlayerLambda26(
    private val player: Player,
    private val state: VideoPlayerState,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                player.pause()
                state.showControls()
                Unit

            }
            else -> {
                player.pause()
                state.showControls()
                Unit
            }
        }
        return Unit
    }
}
