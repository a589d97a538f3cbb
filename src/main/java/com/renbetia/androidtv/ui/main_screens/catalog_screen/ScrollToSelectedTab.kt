/*
 * Animates the pager to the tab index's page, suspending until the scroll animation ends.
 */
package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

suspend fun scrollToSelectedTab(pagerState: PagerState, tabIndex : MutableIntState) {
    pagerState.animateScrollToPage(tabIndex.intValue)
}
