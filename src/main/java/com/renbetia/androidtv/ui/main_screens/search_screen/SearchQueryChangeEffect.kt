/*
 * Runs a search at once for the current text, with no delay and no minimum length: series when tab
 * 0 is selected, movies for any other tab.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlinx.coroutines.CoroutineScope

class SearchQueryChangeEffect(private val viewModel: SearchScreenViewModel,
                              private val textInput: MutableState<String>,
                              private val tabIndex: ParcelableSnapshotMutableIntState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only an empty string skips the search; a single character such as "a" still searches.
        if (textInput.value.isNotEmpty()) {
            if (tabIndex.intValue == 0)
                viewModel.searchSeries(textInput.value)
            else
                viewModel.searchMovies(textInput.value)
        }
    }
}
