package com.renbetia.androidtv.ui.history_screen

import com.renbetia.androidtv.model.History

/**
 * A non-empty list restarts paging from page 0 with cleared items. An empty list just loads the
 * next page.
 */
fun HistoryScreenViewModel.refreshHistory(historyItems: List<History>) {
    if (historyItems.isEmpty()) {
        loadNextPage()
    } else {
        currentPage = 0
        _historyItems.value = emptyList()
        loadNextPage()
    }
}
