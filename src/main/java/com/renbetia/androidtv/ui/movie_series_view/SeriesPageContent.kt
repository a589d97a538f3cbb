/*
 * Wraps SeriesPage in a no-argument composable object. It holds four series lists and the click
 * and event callbacks, and passes them straight through each time it is invoked.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.Composable
import com.renbetia.androidtv.model.SeriesList
import com.renbetia.androidtv.ui.main_screens.favorites_screen.SeriesPage

class SeriesPageContent(
    private val seriesA: SeriesList,
    private val seriesB: SeriesList,
    private val seriesC: SeriesList,
    private val seriesD: SeriesList,
    private val onSeriesClick: (String) -> Unit,
    private val onEvent: (String, String) -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SeriesPage(
            seriesA = seriesA,
            seriesB = seriesB,
            seriesC = seriesC,
            seriesD = seriesD,
            onSeriesClick = onSeriesClick,
            onEvent = onEvent,
        )
    }
}
