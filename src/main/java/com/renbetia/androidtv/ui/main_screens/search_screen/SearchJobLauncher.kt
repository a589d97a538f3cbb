/*
 * Debounces searches. Each run after the first cancels the pending job held in the shared
 * searchJob reference and launches a new one that waits one second, then searches series when tab
 * 0 is selected or movies for any other tab. The first run only clears isFirstSearch, so the
 * initial pass starts no search.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SearchJobLauncher(private val searchJob: Ref.ObjectRef<Job?>,
                        private val isFirstSearch: MutableState<Boolean>,
                        private val viewModel: SearchScreenViewModel,
                        private val textInput: MutableState<String>,
                        private val tabIndex: ParcelableSnapshotMutableIntState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isFirstSearch.value) {
            isFirstSearch.value = false
        } else {
            // Cancel the pending search and start a new delayed one
            searchJob.element?.cancel()
            // The job is a child of the given scope, so it also ends when that scope is cancelled.
            searchJob.element = scope.launch {
                delay(1000)
                // The text is read after the wait, so only the latest input counts. "ab" (length
                // 2) starts no search and "abc" does.
                if (textInput.value.isNotEmpty() && textInput.value.length > 2) {
                    if (tabIndex.intValue == 0)
                        viewModel.searchSeries(textInput.value)
                    else
                        viewModel.searchMovies(textInput.value)
                }
            }
        }
    }
}
