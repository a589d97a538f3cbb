/*
 * Chooses between two screens by classId: 0 renders HomeScreen, and any other value renders
 * FavoritesScreen. The loosely typed fields are cast to the chosen screen's types at each invoke.
 * The same two fields act as zero-argument callbacks for the home screen but as two-String
 * callbacks for favorites. The state flow and the loader are typed to the matching screen's state.
 * When viewModel is null, hiltViewModel() supplies one of the screen's own type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.main_screens.home_screen

import androidx.compose.runtime.ComposerImpl
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.main_screens.favorites_screen.FavoritesScreen
import com.renbetia.androidtv.ui.main_screens.favorites_screen.FavoritesScreenViewModel
import kotlinx.coroutines.flow.StateFlow

class HomeScreenComposableLambda(
private val navigateToMovieByAlphaId: (String) -> Unit,
private val navigateToSeriesById: (String) -> Unit,
private val onOpenSearch: Function<*>,
private val onOpenSettings: Function<*>,
private val homeScreenState: StateFlow<*>?,
private val loadFavoriteData : Function1<*, *>,
private val viewModel: ViewModel?,
private val changed: Int,
private val classId: Int
): Function2<ComposerImpl, Int, Unit> {
 override fun invoke(p1: ComposerImpl, p2: Int) {
  // A null homeScreenState fails the non-null StateFlow cast in either branch, so callers must
  // pass a flow.
  if (classId==0) {
   p1.compose { HomeScreen(
    navigateToMovieByAlphaId,
    navigateToSeriesById,
    onOpenSearch as () -> Unit,
    onOpenSettings as () -> Unit,
    homeScreenState as StateFlow<HomeScreenViewModel.HomeScreenState>,
    loadFavoriteData as (HomeScreenViewModel.HomeScreenState) -> Unit,
    viewModel as HomeScreenViewModel? ?: hiltViewModel()) }
  }
  else {
 // The screen's ViewModel type must match classId, because the safe cast is to
 // FavoritesScreenViewModel here.
 p1.compose { FavoritesScreen(
  navigateToMovieByAlphaId,
  navigateToSeriesById,
  onOpenSearch as (String, String) -> Unit,
  onOpenSettings as (String, String) -> Unit,
  homeScreenState as StateFlow<FavoritesScreenViewModel.FavoritesScreenState>,
  loadFavoriteData as (FavoritesScreenViewModel.FavoritesScreenState) -> Unit,
  viewModel as FavoritesScreenViewModel? ?: hiltViewModel()) }
  }
 }
}
