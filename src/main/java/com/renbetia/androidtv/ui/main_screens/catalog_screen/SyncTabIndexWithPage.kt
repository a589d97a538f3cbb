/*
 * Writes the pager's current page into the tab index, the reverse of scrollToSelectedTab.
 */
package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

fun syncTabIndexWithPage(pagerState: PagerState, tabIndex : MutableIntState) {
    tabIndex.intValue = pagerState.currentPage
}
