/*
 * Wraps SeriesView in a no-argument composable. It forwards the nullable series id as it is,
 * unlike MovieViewContent, which turns a null id into an empty string, together with the callbacks
 * and view model.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.Composable

class SeriesViewContent(
    private val seriesId: Int?,
    private val onEpisodeSelected: (String) -> Unit,
    private val onPlay: (String, String) -> Unit,
    private val onPlayback: (String, String, Int, String, String) -> Unit,
    private val onBack: () -> Unit,
    private val viewModel: SeriesViewModel,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SeriesView(
            seriesId = seriesId,
            onEpisodeSelected = onEpisodeSelected,
            onPlay = onPlay,
            onPlayback = onPlayback,
            onBack = onBack,
            viewModel = viewModel,
        )
    }
}
