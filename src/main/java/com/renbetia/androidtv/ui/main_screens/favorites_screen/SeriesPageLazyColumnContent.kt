@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renbetia.androidtv.model.SeriesList

/**
 * Builds the rows of a series page's lazy column from the categories map, pairing its entries in
 * iteration order with list0 through list3. For each category whose list is non-null and
 * non-empty, it adds two unkeyed items. The first is a header (SeriesPageItemContent branch 0,
 * given the category-type callback and the entry). The second is a row of series cards (branch 1,
 * given the list and navigateToSeriesById).
 */
class SeriesPageLazyColumnContent(
    private val categories: Map<*, *>,
    private val list0: SeriesList?,
    private val list1: SeriesList?,
    private val list2: SeriesList?,
    private val list3: SeriesList?,
    private val navigateToSeriesCategoryByType: (String, String) -> Unit,
    private val navigateToSeriesById: (String) -> Unit
) : Function1<LazyListIntervalContent, Unit> {

    override fun invoke(content: LazyListIntervalContent) {
        // counter is the entry's position and advances after every entry, including skipped ones.
        // So a category's list depends on its position, not on how many earlier lists were shown.
        var counter = 0
        for (category in categories.entries) {
            val last = counter + 1
            // Only the first four categories have a list; later ones are skipped
            var currentPrepare: SeriesList? = null
            if (counter == 0) {
                currentPrepare = list0
            } else {
                if (counter != 1) {
                    if (counter != 2) {
                        if (counter == 3) {
                            currentPrepare = list3
                        }
                    } else {
                        currentPrepare = list2
                    }
                } else {
                    currentPrepare = list1
                }
            }
            // Example: five categories with list1 empty give a header and a row for entries 0, 2
            // and 3, six items in all; entry 4 adds nothing.
            if (currentPrepare != null && !currentPrepare.items.isEmpty()) {
                // A null key and content type mean these items are tracked by position only.
                content.item(
                    null, null,
                        SeriesPageItemContent(navigateToSeriesCategoryByType, 0, category)
                    as @Composable LazyItemScope.() -> Unit
                )
                content.item(
                    null, null,
                        SeriesPageItemContent(currentPrepare, 1, navigateToSeriesById)
                    as @Composable LazyItemScope.() -> Unit
                )
            }
            counter = last
        }
    }
}
