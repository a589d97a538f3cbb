/*
 * Draws the series favorites in a LazyColumn whose content SeriesPageLazyColumnContent builds from
 * the kinds map, the four lists and both callbacks.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.renbetia.androidtv.model.SeriesList

/**
 * A header and a row for each series kind that has titles, in the order of the kinds map.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SeriesPage(
    seriesA: SeriesList?,
    seriesB: SeriesList?,
    seriesC: SeriesList?,
    seriesD: SeriesList?,
    onSeriesClick: (String) -> Unit,
    onEvent: (String, String) -> Unit
) {
    // The keys are the same four kind names the favorites view model uses to load the series
    // lists, and the values are the headers shown.
    val kinds = mapOf("watching" to "Смотрю", "will" to "Буду смотреть", "watched" to "Просмотренно", "stopped" to "Брошено")
    LazyColumn(
        content = SeriesPageLazyColumnContent(kinds, seriesA, seriesB, seriesC, seriesD, onEvent, onSeriesClick)
            as LazyListScope.() -> Unit
    )
}
