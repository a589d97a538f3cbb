package com.renbetia.androidtv.ui.history_screen

import com.renbetia.androidtv.model.HistoryItem

/**
 * A non-empty list restarts paging from page 0 with cleared items. An empty list just loads the
 * next page.
 */
fun HistoryScreenViewModel.refreshHistory(historyItems: List<HistoryItem>) {
    if (historyItems.isEmpty()) {
        loadNextPage()
    } else {
        // A page still loading belongs to the old list, so it is cancelled before paging restarts.
        loadJob?.cancel()
        currentPage = 0
        lastPageLoaded = false
        _historyItems.value = emptyList()
        loadNextPage()
    }
}
