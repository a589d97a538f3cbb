/*
 * First row of the search screen's list. It reads the selected tab from tabIndex and hands the
 * page titles, that index and a remembered setter to Preconditions.TabRowContent. The setter
 * writes any index it receives straight into tabIndex, with no range check.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import dagger.internal.Preconditions

class SearchTabsItem(private val pages: List<String>,
                     private val tabIndex: ParcelableSnapshotMutableIntState) : Function3<LazyItemScopeImpl, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScopeImpl, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The body is skipped only when the masked flags equal 16 and the composer reports
        // skipping.
        if ((changed and 0x11) == 16 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val state = tabIndex
            val selectedIndex = state.intValue
            composerImpl.startReplaceGroup(339437585)
            // The setter is rebuilt when the state argument compares unequal to the stored one, or
            // on first composition while the slot still holds Composer.Empty.
            val changedState = composerImpl.changed(state)
            var remembered = composerImpl.rememberedValue()
            if (changedState || remembered === Composer.Empty) {
                remembered = { index: Int -> state.intValue = index }
                composerImpl.updateRememberedValue(remembered)
            }
            val onTabSelected = remembered as (Int) -> Unit
            composerImpl.end(false)
            Preconditions.TabRowContent(pages, selectedIndex, onTabSelected, composerImpl, 6)
        }
    }
}
