/*
 * Passes the current home state to loadDataToHomeScreen only when loading has finished and
 * lastWatched is non-null; otherwise it does nothing.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen

import androidx.compose.runtime.MutableState

 fun checkAndLoadHomeScreen(
 loadDataToHomeScreen:(HomeScreenViewModel.HomeScreenState)->Unit,
 isLoading: MutableState<Boolean>,
 homeScreenState: MutableState<HomeScreenViewModel.HomeScreenState>
):Unit {
 if(!isLoading.value){
  if (homeScreenState.value.lastWatched!=null){
   loadDataToHomeScreen(homeScreenState.value)
  }
 }
}
