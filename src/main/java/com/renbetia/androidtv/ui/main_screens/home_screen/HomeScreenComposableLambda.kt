package com.renbetia.androidtv.ui.main_screens.home_screen

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.lifecycle.ViewModel
import androidx.media3.ui.HtmlUtils
import coil.util._Bitmaps
import com.renbetia.androidtv.ui.main_screens.favorites_screen.FavoritesScreenViewModel
import kotlinx.coroutines.flow.ReadonlyStateFlow

/**
 * Serves two screens: classId 0 renders HomeScreen, any other value renders FavoritesScreen. The
 * callbacks and viewModel must match the chosen screen, or the casts below throw
 * ClassCastException.
 */
class HomeScreenComposableLambda(
private val navigateToMovieByAlphaId: (String) -> Unit,
private val navigateToSeriesById: (String) -> Unit,
private val onOpenSearch: Function<*>,
private val onOpenSettings: Function<*>,
private val homeScreenState: ReadonlyStateFlow<*>?,
private val loadFavoriteData : Function1<*, *>,
private val viewModel: ViewModel?,
private val changed: Int,
private val classId: Int
): Function2<ComposerImpl, Int, Unit> {
 override fun invoke(p1: ComposerImpl, p2: Int) {
  // For classId 0 both callbacks must be Function0 and viewModel a HomeScreenViewModel or null.
  if (classId==0) {
   _Bitmaps.HomeScreen(
    navigateToMovieByAlphaId,
    navigateToSeriesById,
    onOpenSearch as Function0<*>,
    onOpenSettings as Function0<*>,
    homeScreenState,
    loadFavoriteData,
    viewModel as HomeScreenViewModel?,
    p1,
    AnchoredGroupPath.updateChangedFlags(changed or 0x1))
  }
  else {
 // Here both callbacks must be Function2 and viewModel a FavoritesScreenViewModel or null.
 HtmlUtils.FavoritesScreen(
  navigateToMovieByAlphaId,
  navigateToSeriesById,
  onOpenSearch as Function2<*, *, *>,
  onOpenSettings as Function2<*, *, *>,
  homeScreenState,
  loadFavoriteData,
  viewModel as FavoritesScreenViewModel?,
  p1,
  AnchoredGroupPath.updateChangedFlags(changed or 0x1))
  }
 }
}
