/*
 * Hands the current favorites state to the home-screen loader only once loading has finished;
 * while isLoading is true, nothing happens.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.runtime.State

fun loadDataToHomeScreenIfReady(
    favoritesScreenState: State<FavoritesScreenViewModel.FavoritesScreenState>,
    loadDataToHomeScreen: (FavoritesScreenViewModel.FavoritesScreenState) -> Unit
) {
    if (!favoritesScreenState.value.isLoading) {
        loadDataToHomeScreen(
            favoritesScreenState.value
        )
    }
}
