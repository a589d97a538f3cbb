/*
 * Fills the search screen's lazy list with exactly three items in a fixed order: SearchTabsItem,
 * then SeriesViewItemLambda, then HomeScreenItemLambda. The same tabIndex state object goes to all
 * three. The text state, focus objects, view model, keyboard controller and isFirstSearch go only
 * to the second item, and the paging lists and navigation callbacks only to the third.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.paging.compose.LazyPagingItems
import com.renbetia.androidtv.model.MovieCard
import com.renbetia.androidtv.model.SeriesCard
import com.renbetia.androidtv.ui.main_screens.home_screen.HomeScreenItemLambda
import com.renbetia.androidtv.ui.movie_series_view.SeriesViewItemLambda

class SearchScreenLazyListContent(private val pages: List<String>,
                                  private val tabIndex: ParcelableSnapshotMutableIntState,
                                  private val textInput: MutableState<String>,
                                  private val focusRequester: FocusRequester,
                                  private val interactionSource: MutableInteractionSourceImpl,
                                  private val focusOwner: FocusOwner,
                                  private val viewModel: SearchScreenViewModel,
                                  private val keyboardController: SoftwareKeyboardController?,
                                  private val isFirstSearch: MutableState<Boolean>,
                                  private val seriesItems: LazyPagingItems<SeriesCard>,
                                  private val movieItems: LazyPagingItems<MovieCard>,
                                  private val navigateToSeries: (Int) -> Unit,
                                  private val navigateToMovie: (Int) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The cast requires the scope to be a LazyListIntervalContent; any other LazyListScope
        // implementation throws ClassCastException here.
        val content = scope as LazyListIntervalContent
        val tabsItem = SearchTabsItem(pages, tabIndex)
        // Each item is wrapped in a ComposableLambdaImpl with its own fixed key and the lambda
        // instance built just above it.
        content.item(content = ComposableLambdaImpl(-1787106865, tabsItem, true))
        val seriesViewItem = SeriesViewItemLambda(textInput, focusRequester, interactionSource, focusOwner, tabIndex,
            viewModel, keyboardController, isFirstSearch)
        content.item(content = ComposableLambdaImpl(7362502, seriesViewItem, true))
        // The order of the item calls sets the order of the rows in the list, so moving one call
        // reorders the screen.
        val homeScreenItem = HomeScreenItemLambda(seriesItems, movieItems, navigateToSeries, navigateToMovie, tabIndex)
        content.item(content = ComposableLambdaImpl(-1998128377, homeScreenItem, true))
    }
}
