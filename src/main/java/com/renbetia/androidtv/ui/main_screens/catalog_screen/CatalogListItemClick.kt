package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.runtime.MutableState

/** The first category opens the dropdown; any other one navigates to its category screen. */
class CatalogListItemClick(
    val item: String,
    val categories: List<String>,
    val tabIndex: Int,
    val navigateToSeriesCategoryScreen: (String) -> Unit,
    val navigateToMoviesCategoryScreen: (String) -> Unit,
    val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The match is by value, so any later entry equal to the first also opens the dropdown. An
        // empty list throws NoSuchElementException.
        if (item == categories.first()) {
            expanded.value = true
        } else {
            (if (tabIndex == 0) navigateToSeriesCategoryScreen else navigateToMoviesCategoryScreen).invoke(item)
        }
    }
}
