/*
 * Handles a tap on a dropdown genre by updating the shared dropdown state and opening that genre's
 * category screen.
 */
package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.runtime.MutableState

/** Closes the dropdown, remembers the chosen genre and navigates to it. */
class CatalogListLambda3(
    val item: String,
    val tabIndex: Int,
    val navigateToSeriesCategoryScreen: (String) -> Unit,
    val navigateToMoviesCategoryScreen: (String) -> Unit,
    val expanded: MutableState<Boolean>,
    val selectedCategory: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Both states are written before navigating. Tab 0 uses the series callback and any other
        // tab uses the movie callback.
        expanded.value = false
        selectedCategory.value = item
        (if (tabIndex == 0) navigateToSeriesCategoryScreen else navigateToMoviesCategoryScreen).invoke(item)
    }
}
