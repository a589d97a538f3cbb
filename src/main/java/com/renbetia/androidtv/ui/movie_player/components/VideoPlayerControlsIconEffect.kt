/*
 * Runs as a suspend effect that shows the player controls, but only while the control is focused
 * and playback is on.
 */
package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class VideoPlayerControlsIconEffect(
    private val isPlaying: Boolean,
    private val state: VideoPlayerState,
    private val isFocused: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * isFocused is read when the effect runs, so later focus changes count. isPlaying stays fixed
     * at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (isFocused.value && isPlaying) {
            state.showControls()
        }
    }
}
