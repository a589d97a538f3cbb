/*
 * Wraps VideoPlayerState.showControls as a no-argument callback. Every classId branch makes the
 * same call and returns Unit, so the state is the only value that changes what an instance does.
 */
package com.renbetia.androidtv.ui.movie_player

import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

internal class MoviePlayerLambda24(
    private val state: VideoPlayerState,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                state.showControls()
                return Unit
            }
            1 -> {
                state.showControls()
                return Unit
            }
            2 -> {
                state.showControls()
                return Unit
            }
            else -> {
                state.showControls()
                return Unit
            }
        }
    }
}
