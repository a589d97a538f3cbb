/*
 * Wraps a PlaybackSpeedDialog call in an object of type @Composable () -> Unit, keeping its five
 * arguments as fields. The file-level suppression lets the code name ComposerImpl, which the
 * Compose runtime keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer

class PlaybackSpeedDialogLambda(
    private val speeds: List<Float>,
    private val currentSpeed: Float,
    private val onSpeedSelected: (Float) -> Unit,
    private val onDismiss: () -> Unit,
    private val onNavigate: (Int) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The active composer, cast to ComposerImpl, and 0 go after the dialog arguments.
        PlaybackSpeedDialog(
            speeds,
            currentSpeed,
            onSpeedSelected,
            onDismiss,
            onNavigate, currentComposer as ComposerImpl, 0
        )
    }
}
