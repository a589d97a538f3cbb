/*
 * Holds the arguments of a VideoPlayerOverlay call in an object whose composable invoke renders it
 * later. It passes playing, the modifier, the state, the focus requester and the three content
 * slots through unchanged and in the same order. All values are fixed at construction, so a
 * changed playing flag needs a new instance.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerOverlay
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

internal class VideoPlayerOverlayLambda(
    private val playing: Boolean,
    private val modifier: Modifier,
    private val state: VideoPlayerState,
    private val requester: FocusRequester,
    private val content1: @Composable () -> Unit,
    private val content2: @Composable () -> Unit,
    private val content3: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        VideoPlayerOverlay(playing, modifier, state, requester, content1, content2, content3)
    }
}
