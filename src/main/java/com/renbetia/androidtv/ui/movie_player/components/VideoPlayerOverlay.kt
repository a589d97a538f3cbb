/*
 * Stacks the player's overlay layers over the video and links them to VideoPlayerState. Visibility
 * changes move focus between the caller's focusRequester and the overlay box. Pausing calls
 * showControls, which also restarts the state's hide timer. The center button is always drawn,
 * subtitles fill the space above the controls, and the controls and background fade in and out
 * with controlsVisible. The file-level suppressions let it reach the animation and singleton
 * members it uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws the controls over the video while state.controlsVisible, over a darkening background.
 * Focus goes to focusRequester while the controls show and to the overlay itself while they are
 * hidden, so the player's key handler keeps getting the keys. When isPlaying turns false the
 * controls show.
 */
@Composable
fun VideoPlayerOverlay(
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    state: VideoPlayerState,
    focusRequester: FocusRequester,
    centerButton: @Composable () -> Unit = ComposableSingletons.VideoPlayerOverlayKt.lambda_2 as @Composable () -> Unit,
    subtitles: @Composable () -> Unit = ComposableSingletons.VideoPlayerOverlayKt.lambda_2 as @Composable () -> Unit,
    controls: @Composable () -> Unit = ComposableSingletons.VideoPlayerOverlayKt.lambda_2 as @Composable () -> Unit
) {
    // Local to the overlay; it only takes focus while the controls are hidden.
    val overlayFocus = remember { FocusRequester() }
    // This also runs on the first composition; with the controls hidden at start, focus goes to
    // the overlay box.
    LaunchedEffect(state.controlsVisible) {
        if (state.controlsVisible) focusRequester.requestFocus() else overlayFocus.requestFocus()
    }
    // On the first composition with isPlaying false, the controls are shown right away.
    LaunchedEffect(isPlaying) {
        if (!isPlaying) state.showControls()
    }
    // focusRequester comes before focusable so that requests through overlayFocus land on this
    // box.
    Box(modifier.fillMaxSize().focusRequester(overlayFocus).focusable()) {
        AnimatedVisibility(state.controlsVisible, Modifier, fadeIn(), fadeOut(),
            content = ComposableSingletons.VideoPlayerOverlayKt.lambda_4.asComposable())
        // Drawn regardless of controlsVisible.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { centerButton() }
        Column(Modifier.fillMaxSize().padding(horizontal = 56.dp, vertical = 32.dp)) {
            // The weighted box takes whatever height the controls leave. When they fade out, it
            // grows and the bottom-aligned subtitles move down to the lower padding edge.
            Box(Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.BottomCenter) { subtitles() }
            AnimatedVisibility(state.controlsVisible, enter = fadeIn(), exit = fadeOut()) { controls() }
        }
    }
}

/** A dark gradient that keeps the controls readable over the video. */
@Composable
fun CinematicBackground(modifier: Modifier = Modifier) {
    // The alpha runs from 0.1 at the top to 0.8 at the bottom, so the lower controls get the
    // darkest part.
    Box(modifier.background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.1f), Color.Black.copy(alpha = 0.8f)))))
}
