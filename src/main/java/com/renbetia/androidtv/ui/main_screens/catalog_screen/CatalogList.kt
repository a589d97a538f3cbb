/*
 * Puts a full-size category column and a dropdown in the same Box, with the dropdown drawn over
 * the column. Both get tabIndex and the two navigation callbacks, so either one can send a choice
 * to the series or the movie category screen. They share the expanded flag: the column content
 * receives it, and the dropdown's dismissal sets it to false.
 */
package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The category column of a catalog tab. Its first entry opens the genre dropdown, which
 * remembers the genre chosen last in selectedCategory.
 */
@Composable
fun CatalogList(
    categories: List<String>,
    tabIndex: Int,
    navigateToSeriesCategoryScreen: (String) -> Unit,
    navigateToMoviesCategoryScreen: (String) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    // categories.first() throws on an empty list, so callers must pass at least one category.
    // remember has no keys, so a later change to categories does not reset the selection.
    val selectedCategory = remember { mutableStateOf(categories.first()) }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxSize(),
            content = CatalogListLambda0(categories, tabIndex, navigateToSeriesCategoryScreen, navigateToMoviesCategoryScreen, expanded)
        )
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            content = CatalogListDropdownContent(
                tabIndex, navigateToSeriesCategoryScreen, navigateToMoviesCategoryScreen, expanded, selectedCategory
            ) as @Composable ColumnScope.() -> Unit
        )
    }
}
