/*
 * Fills lazy containers for the catalog screen. A private constructor stores a variant flag plus
 * two untyped data slots, and two public constructors decide what goes in those slots. Variant 0
 * adds one CatalogListItemsContent row per category to a lazy list. Variant 1 adds one grid cell
 * per loaded item from the current tab's paging source. The argument to invoke is cast without
 * checks, so the caller must pass the matching container type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.LazyItemScope
import com.renbetia.androidtv.ui.main_screens.search_screen.SeriesGridItemContent
import androidx.compose.runtime.Composable
import com.renbetia.androidtv.model.MovieCard
import com.renbetia.androidtv.model.SeriesCard
import com.renbetia.androidtv.ui.main_screens.search_screen.MovieGridItemContent

/**
 * Builds the catalog lists: variant 0 fills the category column, variant 1 fills the paged
 * grid of the selected tab.
 */
class CatalogListLambda0 private constructor(
    val variant: Int,
    val tabIndex: Int,
    val primaryData: Any?,
    val secondaryData: Any?,
    val onSeries: (String) -> Unit,
    val onMovies: (String) -> Unit
) : Function1<Any?, Unit> {

    /**
     * Grid variant: seriesItems goes in primaryData and moviesItems in secondaryData, and either
     * may be null.
     */
    constructor(
        tabIndex: Int,
        seriesItems: LazyPagingItems<*>?,
        moviesItems: LazyPagingItems<*>?,
        onSeries: (String) -> Unit,
        onMovies: (String) -> Unit
    ) : this(1, tabIndex, seriesItems, moviesItems, onSeries, onMovies)

    /**
     * List variant: the categories go in primaryData and the expanded state in secondaryData.
     */
    constructor(
        categories: List<String>,
        tabIndex: Int,
        onSeries: (String) -> Unit,
        onMovies: (String) -> Unit,
        expanded: MutableState<Boolean>
    ) : this(0, tabIndex, categories, expanded, onSeries, onMovies)

    override fun invoke(p1: Any?) {
        // Any variant other than 0 takes the grid branch.
        when (variant) {
            0 -> {
                val content = p1 as LazyListIntervalContent
                val categories = primaryData as List<String>
                val size = categories.size
                // Every row reports a null content type. Keys are null as well, so rows are keyed
                // by their position.
                val contentType =
                    { _: Int -> null }
                // The same list is passed as both items and categories, so the row label and the
                // first and last checks read one list.
                val itemContent = CatalogListItemsContent(
                    categories,
                    categories,
                    tabIndex,
                    onSeries,
                    onMovies,
                    secondaryData as MutableState<Boolean>
                )
                content.items(size, null, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)
            }
            else -> {
                val content = p1 as LazyGridIntervalContent
                // Tab 0 shows series and any other tab shows movies, the same split the dropdown
                // uses for genres.
                if (tabIndex == 0) {
                    val pagingItems = primaryData as LazyPagingItems<*>?
                    if (pagingItems != null) {
                        // The item count is read when the content is built. A null paging source
                        // adds no cells, which leaves the grid empty.
                        val itemCount = pagingItems.itemCount
                        // The series callback receives its argument through toString(), while the
                        // movie cells get onMovies directly.
                        val itemContent = SeriesGridItemContent(pagingItems as LazyPagingItems<SeriesCard>) { onSeries(it.toString()) }
                        content.items(
                            itemCount, null, null,
                            itemContent = itemContent as @Composable LazyGridItemScope.(Int) -> Unit
                        )
                    }
                } else {
                    val pagingItems = secondaryData as LazyPagingItems<*>?
                    if (pagingItems != null) {
                        val itemCount = pagingItems.itemCount
                        val itemContent = MovieGridItemContent(pagingItems as LazyPagingItems<MovieCard>, onMovies)
                        content.items(
                            itemCount, null, null,
                            itemContent = itemContent as @Composable LazyGridItemScope.(Int) -> Unit
                        )
                    }
                }
            }
        }
    }
}
