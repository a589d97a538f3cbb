/*
 * Builds the play-button click handler. At click time it reads the id, title and HLS value from
 * shared Compose state and passes them to onPlay with a position.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class MovieViewPlayClick(
    private val onPlay: (String, String, Int, String) -> Unit,
    private val position: MutableState<Int>,
    private val alphaId: MutableState<String>,
    private val title: MutableState<String>,
    private val positionState: MutableIntState,
    private val hls: MutableState<String>,
): () -> Unit {
    override fun invoke() {
        // Without an explicitly chosen position, resume from the stored one
        if (position.value == 0) {
            onPlay(
                alphaId.value,
                title.value,
                positionState.intValue,
                hls.value,
            )
        } else {
            // Any nonzero position wins. With position 0 and a stored 120, it sends 120; with
            // position 30, it sends 30.
            onPlay(
                alphaId.value,
                title.value,
                position.value,
                hls.value,
            )
        }
    }
}
