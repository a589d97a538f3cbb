/*
 * Wraps a SeriesPlayer call in an invokable object that holds all of its arguments, so that any
 * composable can render the screen later by calling invoke. The file-level suppression allows the
 * explicit ComposerImpl cast. The current composer and a zero value are passed as SeriesPlayer's
 * last two arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer

internal class SeriesPlayerLambda14(
    private val seasonNumber: String,
    private val seriesTitle: String,
    private val episodeIndex: Int,
    private val seasonId: String,
    private val rgChosen: String,
    private val onDismiss: () -> Unit,
    private val playing: Boolean,
    private val model: SeriesPlayerViewModel,
) {
    @Composable
    operator fun invoke() {
        SeriesPlayer(
            seasonNumber,
            seriesTitle,
            episodeIndex,
            seasonId,
            rgChosen,
            onDismiss,
            playing,
            model, currentComposer as ComposerImpl, 0
        )
    }
}
