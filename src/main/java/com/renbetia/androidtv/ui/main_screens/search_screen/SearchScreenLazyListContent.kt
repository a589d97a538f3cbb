@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.paging.compose.LazyPagingItems
import com.renbetia.androidtv.model.MovieData
import com.renbetia.androidtv.model.SeriesData
import com.renbetia.androidtv.ui.main_screens.home_screen.HomeScreenItemContent
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Builds the search screen list from shared state: tabIndex is read and written by several items,
 * so a tab click changes which search runs and which grid shows.
 */
class SearchScreenLazyListContent(private val pages: List<String>,
                                  private val tabIndex: MutableIntState,
                                  private val textInput: MutableState<String>,
                                  private val focusRequester: FocusRequester,
                                  private val interactionSource: MutableInteractionSource,
                                  private val focusOwner: FocusOwner,
                                  private val viewModel: SearchScreenViewModel,
                                  private val keyboardController: SoftwareKeyboardController?,
                                  private val isFirstSearch: MutableState<Boolean>,
                                  private val seriesItems: LazyPagingItems<SeriesData>,
                                  private val movieItems: LazyPagingItems<MovieData>,
                                  private val navigateToSeries: (String) -> Unit,
                                  private val navigateToMovie: (String) -> Unit) : (LazyListScope) -> Unit {
    /**
     * Items are added in a fixed order: tabs, then the search input, then the result grid. The
     * scope must be a LazyListIntervalContent or the cast throws.
     */
    override fun invoke(scope: LazyListScope) {
        val content = scope as LazyListIntervalContent
        val tabsItem = SearchTabsItem(pages, tabIndex)
        // Each item uses a fixed key for its composable lambda, so its content identity stays the
        // same across recompositions.
        content.item(content = tabsItem as @Composable LazyItemScope.() -> Unit)
        // The search field, with the debounced search on typing and the search on a tab change.
        val seriesViewItem: @Composable LazyItemScope.() -> Unit = {
            val searchJob = remember { Ref.ObjectRef<Job?>() }
            LaunchedEffect(textInput.value) { SearchJobLauncher(searchJob, isFirstSearch, viewModel, textInput, tabIndex)(this) }
            LaunchedEffect(tabIndex.intValue) { SearchQueryChangeEffect(viewModel, textInput, tabIndex)(this) }
            SearchBar(textInput.value, { textInput.value = it }, focusRequester, interactionSource,
                interactionSource.collectIsFocusedAsState().value, focusOwner, { keyboardController?.hide() }, { textInput.value = "" })
        }
        content.item(content = seriesViewItem)
        val homeScreenItem = HomeScreenItemContent(seriesItems, movieItems, navigateToSeries, navigateToMovie, tabIndex)
        content.item(content = homeScreenItem as @Composable LazyItemScope.() -> Unit)
    }
}
