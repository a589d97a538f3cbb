/*
 * Loads watch history page by page from SakhCastRepository and exposes the collected list and a
 * loading flag as state flows. Each accepted loadNextPage call starts one coroutine in
 * viewModelScope. That coroutine fetches the current page on the repository's IO dispatcher,
 * appends its items and advances the page counter. Calls are ignored while a load is running or
 * once the last page is in. The paging fields are public so that the refreshHistory extension can
 * cancel the job and reset them before it loads again.
 */
package com.renbetia.androidtv.ui.history_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.getHistoryItems
import com.renbetia.androidtv.model.HistoryItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class HistoryScreenViewModel @Inject constructor(
    private val sakhCastRepository: SakhCastRepository
) : ViewModel() {

    var currentPage = 0
    var lastPageLoaded = false
    // The page load in flight, if any; refreshHistory cancels it.
    var loadJob: Job? = null
    val _historyItems = MutableStateFlow<List<HistoryItem>>(emptyList())

    val historyItems: StateFlow<List<HistoryItem>> = _historyItems.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun loadNextPage() {
        // A call made during a running load is dropped, not queued.
        if (loadJob?.isActive == true || lastPageLoaded) return

        loadJob = viewModelScope.launch {
            _isLoading.value = true
            try {
                val page = currentPage
                withContext(sakhCastRepository.ioDispatcher) {
                    sakhCastRepository.getHistoryItems(page)
                }?.let { response ->
                    val currentItems = _historyItems.value
                    val newItems = response.items

                    // When items is null, the page and the list stay unchanged, so the next call
                    // asks for the same page again.
                    if (newItems != null) {
                        _historyItems.value = currentItems + newItems
                        // lastPageLoaded compares the whole list with response.amount: with amount
                        // 45 and pages of 20, 20 and 5 items, the third load reaches 45 and paging
                        // stops.
                        currentPage++
                        lastPageLoaded = _historyItems.value.size >= response.amount
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even after an exception, so later loads are not blocked.
                // A load cancelled by a refresh leaves the flag to the load that replaced it.
                if (isActive) _isLoading.value = false
            }
        }
    }
}
