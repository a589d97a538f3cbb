/*
 * Connects HistoryScreenViewModel to HistoryGroupItems. The items and the loading flag are
 * collected as state, and the history is refreshed once on entry. Both are passed down with the
 * two navigation callbacks and loadNextPage.
 */
package com.renbetia.androidtv.ui.history_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The watch history, reloaded from its first page each time the screen opens.
 */
@Composable
fun HistoryScreen(
    navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    navigateToMovieByAlphaId: (String) -> Unit,
    historyScreenViewModel: HistoryScreenViewModel = hiltViewModel()
) {
    val historyItems by historyScreenViewModel.historyItems.collectAsState()
    val isLoading by historyScreenViewModel.isLoading.collectAsState()
    // Keyed on Unit, so this runs once per entry and receives the items held at that first
    // composition.
    LaunchedEffect(Unit) {
        historyScreenViewModel.refreshHistory(historyItems)
    }
    // loadNextPage goes down as a bound reference, so HistoryGroupItems chooses when to ask for
    // more.
    HistoryGroupItems(
        PaddingValues(),
        ".webp",
        historyItems,
        navigateToSeriesPlayer,
        navigateToMovieByAlphaId,
        isLoading,
        historyScreenViewModel::loadNextPage
    )
}
