/*
 * Provides one click action for the player controls, chosen by classId: 0 closes the continue
 * prompt and resumes playback, 1 starts the previous episode, and any other value starts the next
 * one. Every branch first brings up the controls on the shared player state.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import kotlinx.coroutines.launch

internal class SeriesPlayerControlsLambda(
    private val state: VideoPlayerState,
    private val model: SeriesPlayerViewModel,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                state.showControls()
                model._showContinueDialog.value = false
                model.player.playWhenReady = true
            }
            1 -> {
                state.showControls()
                // Episode switches run in viewModelScope, so they outlive the click and are
                // cancelled with the view model, not with the composition.
                model.viewModelScope.launch {
                    model.playPreviousEpisode()
                }
            }
            else -> {
                state.showControls()
                model.viewModelScope.launch {
                    model.playNextEpisode()
                }
            }
        }
    }
}
