/*
 * Animates the pager to the page held in tabIndex, suspending until the scroll animation ends.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

suspend fun scrollFavoritesPagerToTab(pagerState: PagerState, tabIndex: MutableIntState) {
    pagerState.animateScrollToPage(tabIndex.intValue)
}
