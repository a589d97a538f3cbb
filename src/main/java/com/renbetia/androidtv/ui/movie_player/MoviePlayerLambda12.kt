/*
 * Holds two player actions over MoviePlayerViewModel: restart from the beginning, which also
 * clears the continue dialog, and a play/pause toggle. The toggle starts or cancels the model's
 * position update job, so updates run only while playback goes on.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.media3.common.Player

internal class MoviePlayerLambda12(private val model: MoviePlayerViewModel, private val classId: Int) :
    Function0<Any?> {
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                with(model.player) {
                    seekTo(0)
                    play()
                }
                // The dialog flag is cleared only after the seek and play calls have been issued.
                model._showContinueDialog.value = false
            }
            else -> {
                with(model.player) {
                    if (playbackState == Player.STATE_ENDED) {
                        // If player already ended, seek to 0 and start playing
                        seekTo(0)
                        play()
                        model.startPositionUpdates()
                    } else if (isPlaying) {
                        // If playing, pause
                        pause()
                        model.positionUpdateJob?.cancel()

                    } else {
                        // If paused, resume
                        play()
                        model.startPositionUpdates()
                    }
                    // Read back from the player after the toggle instead of assumed, so the UI
                    // flag shows what the player reports, which can be false right after play
                    // while it is still buffering.
                    model._isPlaying.value = isPlaying
                }
            }
        }
        return Unit
    }
}
