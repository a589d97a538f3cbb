/*
 * Lays out the continue-watching row: a movie card and a series card side by side, 16dp apart,
 * each drawn only when its recent record carries data. A missing last-watched time reaches the
 * movie card as an empty string. The series card is handed the current composer cast to
 * ComposerImpl, a member internal to the Compose runtime, which is why the file suppresses the
 * invisible-member checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renbetia.androidtv.ui.main_screens.home_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import com.renbetia.androidtv.model.MovieRecent
import com.renbetia.androidtv.model.SeriesRecent
import com.renbetia.androidtv.ui.main_screens.home_screen.movie.ContinueWatchMovieView
import com.renbetia.androidtv.ui.main_screens.home_screen.series.ContinueWatchSeriesView

/**
 * The continue-watching row: the last watched movie and the last watched series, each only when
 * there is one.
 */
@Composable
fun ContinueWatchView(
    movie: MovieRecent?,
    series: SeriesRecent?,
    lastWatchedMovieTime: String?,
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToSeriesById: (String) -> Unit
) {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        movie?.data?.let { ContinueWatchMovieView(it, lastWatchedMovieTime ?: "", navigateToMovieByAlphaId) }
        series?.data?.let { ContinueWatchSeriesView(it, navigateToSeriesById, currentComposer as ComposerImpl, 0) }
    }
}
