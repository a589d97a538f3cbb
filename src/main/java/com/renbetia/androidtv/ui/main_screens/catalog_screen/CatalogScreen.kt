/*
 * Builds the catalog: a TabRow above a HorizontalPager, with a category list on each page. Two
 * effects keep tabIndex and pagerState in step. One is keyed on the tab index and scrolls the
 * pager, the other is keyed on the current page and writes back the index. Tab clicks also set the
 * index and animate the pager themselves. Page 0 gets the series genres and the other page gets
 * the movie genres, each passed on with both navigation callbacks.
 */
package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.tv.material3.TabRow
import androidx.tv.material3.TabRowScope
import com.renbetia.androidtv.Genres
import com.renbetia.androidtv.ui.general.MenuItem
import com.renbetia.androidtv.ui.general.NavigationTabItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tabs "Сериалы" (0) and "Фильмы" over a pager of their category lists; a tab click moves the
 * pager and a pager move selects the tab.
 */
@Composable
fun CatalogScreen(
    navigateToSeriesCategoryScreen: (String) -> Unit,
    navigateToMoviesCategoryScreen: (String) -> Unit
) {
    // Remembered, so the page titles stay the same list across recompositions.
    val pages = remember { listOf("Сериалы", "Фильмы") }
    val tabIndex = remember { mutableIntStateOf(0) }
    val pagerState = rememberPagerState(pageCount = CatalogSizeLambda(pages))
    // This scope belongs to the screen's composition, so animations started by a click are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Each effect is keyed on the value itself, so it restarts only when that value changes.
    // Writing the value it already holds does not restart it.
    LaunchedEffect(tabIndex.intValue) { scrollToSelectedTab(pagerState, tabIndex) }
    LaunchedEffect(pagerState.currentPage) { syncTabIndexWithPage(pagerState, tabIndex) }
    Column(Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = tabIndex.intValue,
            indicator = `ComposableSingletons$CatalogScreenKt`.lambda_1.asComposable(),
            tabs = { CatalogTabs(pages, tabIndex, scope, pagerState) }
        )
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            CatalogList(
                (if (page == 0) Genres.catalogScreenSeriesGenres else Genres.catalogScreenMoviesGenres) as List<String>,
                page, navigateToSeriesCategoryScreen, navigateToMoviesCategoryScreen
            )
        }
    }
}

/** The lambda as the composable function type it implements; an `as` would check its arity. */
@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.asComposable(): T = this as T

/**
 * This can only be called inside TabRowScope. It emits one NavigationTabItem per title and nothing
 * else.
 */
@Composable
internal fun TabRowScope.CatalogTabs(
    pages: List<String>,
    selectedTabIndex: MutableIntState,
    scope: CoroutineScope,
    pagerState: PagerState
) {
    // A title's position in pages is both its tab index and its pager page.
    pages.forEachIndexed { index, title ->
        val tab = MenuItem(
            id = title,
            text = title
        )
        // The shared index is read during composition, so every tab recomposes when the selection
        // changes.
        val isSelected = selectedTabIndex.intValue == index
        // Keyed on index, scope and pagerState, so the click lambda is rebuilt only when one of
        // these changes.
        val onTabClick = remember(index, scope, pagerState) {
            { _: MenuItem ->
                selectedTabIndex.intValue = index
                // The index is set first, so the tab highlights at once while the pager animates
                // in its own coroutine.
                scope.launch {
                    // animateScrollToPage suspends until the animation ends or is interrupted, so
                    // a click does not wait for the pager.
                    pagerState.animateScrollToPage(index)
                }
                // Returns Unit, so the lambda's type is (MenuItem) -> Unit instead of returning
                // the launched Job.
                Unit
            }
        }

        NavigationTabItem(
            tab = tab,
            isSelected = isSelected,
            false,
            onTabClick = onTabClick
        )

    }
}
