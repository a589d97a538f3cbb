/*
 * Holds whether the player controls are visible, with a timer that hides them. showControls turns
 * them on and signals a conflated channel; observe, which must run in a coroutine such as the
 * LaunchedEffect in rememberVideoPlayerState, waits hideSeconds after the latest signal and then
 * hides them. The bookmark ids are plain fields carried alongside for other screens.
 */
package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.renbetia.androidtv.ui.general.compose
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Whether the player's controls are shown. showControls shows them and hides them again after
 * hideSeconds without another call.
 */
class VideoPlayerState(private val hideSeconds: Int) {
    var _controlsVisible by mutableStateOf(false)
    val controlsVisible: Boolean get() = _controlsVisible

    // Read by the bookmark buttons in TvDialogPlayerButtons.kt.
    var movieBookmarkId: String? = null
    var episodeBookmarkId: Int? = null

    private val hideRequests = Channel<Unit>(Channel.CONFLATED)

    fun showControls() {
        _controlsVisible = true
        hideRequests.trySend(Unit)
    }

    suspend fun observe() {
        hideRequests.consumeAsFlow().collectLatest {
            // The multiplication is done as Long. Example: hideSeconds 5 waits 5000 ms, and a call
            // to showControls within that time restarts the wait.
            delay(hideSeconds * 1000L)
            _controlsVisible = false
        }
    }
}

fun rememberVideoPlayerState(hideSeconds: Int, composer: Composer, changed: Int): VideoPlayerState {
    var state: VideoPlayerState? = null
    composer.compose {
        // hideSeconds is read only on the first composition, since remember has no key; the effect
        // is keyed on the state so observe starts once.
        state = remember { VideoPlayerState(hideSeconds) }.also { LaunchedEffect(it) { it.observe() } }
    }
    // state is assigned inside the block above; the non-null assertion throws if it was not.
    return state!!
}
