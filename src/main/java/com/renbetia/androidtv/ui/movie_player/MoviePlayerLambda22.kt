/*
 * Handles backward and forward seek presses. While controls are visible, a press only refreshes
 * them; otherwise it passes -10 or 10 to onSeek and sets the pulse type. beforeSeek always runs
 * before onSeek and afterSeek runs last.
 */
package com.renbetia.androidtv.ui.movie_player

import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulse
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulseState
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

internal class MoviePlayerLambda22(
    private val state: VideoPlayerState,
    private val beforeSeek: () -> Unit,
    private val onSeek: (Int) -> Unit,
    private val pulseState: VideoPlayerPulseState,
    private val afterSeek: () -> Unit,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            // classId 0 and 2 both seek backward; every other value seeks forward.
            0, 2 -> {
                if (state.controlsVisible) {
                    state.showControls()
                } else {
                    beforeSeek()
                    onSeek(-10)
                    // The pulse type is set after onSeek and before afterSeek, so afterSeek sees
                    // the new type.
                    pulseState.type = VideoPlayerPulse.Type.BACK
                    afterSeek()
                }
                return Unit

            }
            else -> {
                if (state.controlsVisible) {
                    state.showControls()
                } else {
                    beforeSeek()
                    onSeek(10)
                    pulseState.type = VideoPlayerPulse.Type.FORWARD
                    afterSeek()
                }
                return Unit
            }
        }
    }
}
