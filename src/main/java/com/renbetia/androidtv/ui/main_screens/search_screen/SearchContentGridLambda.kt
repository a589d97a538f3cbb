package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.renbetia.androidtv.model.MovieData
import com.renbetia.androidtv.model.SeriesData
import com.renbetia.androidtv.ui.general.compose

/**
 * Recomposes SearchContentGrid with both paging sources and both navigation callbacks, so the grid
 * can switch lists by tabIndex without new arguments.
 */
class SearchContentGridLambda(private val tabIndex: Int,
                              private val seriesPagingItems: LazyPagingItems<SeriesData>,
                              private val moviePagingItems: LazyPagingItems<MovieData>,
                              private val navigateToSeriesById: (String) -> Unit,
                              private val navigateToMovieById: (String) -> Unit,
                              private val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is ignored; compose runs the grid with its force bit set.
     */
    override fun invoke(composer: Composer, force: Int) {
        composer.compose { SearchContentGrid(tabIndex, seriesPagingItems, moviePagingItems, navigateToSeriesById,
            navigateToMovieById) }
    }
}
