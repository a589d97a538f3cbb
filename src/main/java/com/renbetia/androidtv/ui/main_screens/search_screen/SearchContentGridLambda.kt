/*
 * Restart callback that keeps the tab index, both paging lists and both navigation callbacks of
 * one Preconditions.SearchContentGrid call, so the composer can run it again with the same
 * arguments.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.paging.compose.LazyPagingItems
import com.renbetia.androidtv.model.MovieCard
import com.renbetia.androidtv.model.SeriesCard
import dagger.internal.Preconditions

class SearchContentGridLambda(private val tabIndex: Int,
                              private val seriesPagingItems: LazyPagingItems<SeriesCard>,
                              private val moviePagingItems: LazyPagingItems<MovieCard>,
                              private val navigateToSeriesById: (Int) -> Unit,
                              private val navigateToMovieById: (Int) -> Unit,
                              private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // force is unused. The stored changed value with its lowest bit set is passed through
        // AnchoredGroupPath.updateChangedFlags before being handed on.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Preconditions.SearchContentGrid(tabIndex, seriesPagingItems, moviePagingItems, navigateToSeriesById,
            navigateToMovieById, composer as ComposerImpl, updateChangedFlags)
    }
}
