package com.renbetia.androidtv.ui.main_screens.home_screen

import kotlinx.coroutines.flow.StateFlow

 // Loads everything on first visit; afterwards only refreshes the existing data.
 fun loadHomeScreenData(
   allScreensHomeState: StateFlow<HomeScreenViewModel.HomeScreenState>,
   homeScreenViewModel: HomeScreenViewModel ): Unit = with(homeScreenViewModel) {
  // Only a null lastWatched triggers the full load; any non-null value only refreshes.
  if (allScreensHomeState.value.lastWatched == null) {
   getAllScreenData()
  } else {
   refreshData()
  }

}
