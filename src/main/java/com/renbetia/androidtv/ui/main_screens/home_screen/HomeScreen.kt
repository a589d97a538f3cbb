/*
 * Renders the home screen from the caller's allScreensHomeState. It starts a load through the view
 * model once and passes the view model's results back up with loadDataToHomeScreen. Until the
 * shared state has a last-watched record, it shows a loading screen while the view model is busy
 * and nothing otherwise. Once the record is there, a single list item shows the continue-watching
 * content.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.ui.general.LoadingScreen
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the state the nav host keeps (so it survives navigation); the view model loads it and
 * hands it up.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomeScreen(
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToSeriesById: (String) -> Unit,
    onOpenSearch: () -> Unit,
    onOpenSettings: () -> Unit,
    allScreensHomeState: StateFlow<HomeScreenViewModel.HomeScreenState>,
    loadDataToHomeScreen: (HomeScreenViewModel.HomeScreenState) -> Unit,
    homeScreenViewModel: HomeScreenViewModel = hiltViewModel()
) {
    val homeState by allScreensHomeState.collectAsState()
    LaunchedEffect(Unit) {
        loadHomeScreenData(allScreensHomeState, homeScreenViewModel)
    }
    // Keyed on both view-model values, which are Compose state, so the check runs again when
    // loading ends or a new state arrives.
    LaunchedEffect(homeScreenViewModel.isLoading.value, homeScreenViewModel.homeScreenState.value) {
        checkAndLoadHomeScreen(loadDataToHomeScreen, homeScreenViewModel.isLoading, homeScreenViewModel.homeScreenState)
    }
    val lastWatched = homeState.lastWatched
    if (lastWatched == null) {
        if (homeScreenViewModel.isLoading.value) LoadingScreen()
        return
    }
    // time is split into time/60 and time%60, the second part shown with two digits: 125 gives
    // 2:05 and 59 gives 0:59.
    val time = lastWatched.movie.time
    LazyColumn(contentPadding = PaddingValues(Dimens.mainPadding.dp)) {
        item(
            content = HomeScreenItemContent(lastWatched.movie, lastWatched.serial, "%d:%02d".format(time / 60, time % 60),
                navigateToMovieByAlphaId, navigateToSeriesById) as @Composable LazyItemScope.() -> Unit
        )
    }
}
