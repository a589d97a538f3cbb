/*
 * Starts favorites loading in the view model's coroutine scope, picking a full load or an update
 * by whether watched movie cards exist, and clears isLoading if either call throws.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Loads all favorites content on first show, otherwise refreshes it
fun loadFavoritesScreenData(
    allScreensStateCollected: MutableState<FavoritesScreenViewModel.FavoritesScreenState>,
    favoritesScreenViewModel: FavoritesScreenViewModel
) {
    // A null movieCardsWatched means the data was never loaded; an empty list counts as loaded and
    // takes the update path.
    if (allScreensStateCollected.value.movieCardsWatched == null) {

        // isLoading is raised before the coroutine starts, so loadDataToHomeScreenIfReady holds
        // off at once; the update path never raises it.
        favoritesScreenViewModel._favoritesScreenState.update {
            it.copy(
                isLoading = true
            )
        }

        favoritesScreenViewModel.viewModelScope.launch {
            try {
                favoritesScreenViewModel.getAllContent()
            } catch (e: Exception) {
                favoritesScreenViewModel._favoritesScreenState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    } else {
        favoritesScreenViewModel.viewModelScope.launch {
            try {
                favoritesScreenViewModel.updateAllContent()
            } catch (e: Exception) {
                favoritesScreenViewModel._favoritesScreenState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }
}
