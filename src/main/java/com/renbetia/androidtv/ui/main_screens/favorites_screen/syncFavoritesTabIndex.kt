/*
 * Copies the pager's current page into tabIndex, the reverse of scrollFavoritesPagerToTab.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

fun syncFavoritesTabIndex(pagerState: PagerState, tabIndex: MutableIntState) {
    tabIndex.intValue = pagerState.currentPage
}
