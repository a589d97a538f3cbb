/*
 * Observes the host lifecycle for the player screen, mirroring every event into a shared state and
 * keeping a resumed flag. On pause it also pauses the player. On resume it sets the flag but does
 * not restart playback.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class MoviePlayerLambda28(
    private val model: MoviePlayerViewModel,
    private val lifecycleEvent: MutableState<Lifecycle.Event>,
    private val isResumed: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Written before the switch so every event is recorded, not only pause and resume.
        lifecycleEvent.value = event
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                isResumed.value = false
                model.player.pause()
            }
            Lifecycle.Event.ON_RESUME -> {
                isResumed.value = true
            }
            else -> {}
        }
    }

}
