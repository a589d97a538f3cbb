/*
 * Emits one NavigationTabItem per page title. The tab whose position equals tabIndex is marked as
 * selected, and each tab gets a click handler that writes its own position back into tabIndex.
 * There is no skip check, so every tab is emitted on each call.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.media3.ui.HtmlUtils
import androidx.tv.material3.TabRowScopeImpl
import com.renbetia.androidtv.ui.general.MenuItem

class SearchTabRow(private val pages: List<String>,
                   private val tabIndex: ParcelableSnapshotMutableIntState) : Function3<TabRowScopeImpl, Composer, Int, Unit> {
    override fun invoke(scope: TabRowScopeImpl, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        pages.forEachIndexed { index, page ->
            val item = MenuItem(page, page)
            val state = tabIndex
            // intValue is read during composition, so a later write to tabIndex recomposes this
            // content.
            val selected = state.intValue == index
            composerImpl.startReplaceGroup(-640395960)
            // Each handler is remembered in its own replace group and rebuilt only when index
            // differs from the stored value. With three pages, tab 2's handler sets tabIndex to 2.
            val changedIndex = composerImpl.changed(index)
            var remembered = composerImpl.rememberedValue()
            if (changedIndex || remembered === Composer.Empty) {
                remembered = { _: MenuItem -> state.intValue = index }
                composerImpl.updateRememberedValue(remembered)
            }
            val onClick = remembered as (MenuItem) -> Unit
            composerImpl.end(false)
            // Only changed masked with 0xe is forwarded to each tab item.
            HtmlUtils.NavigationTabItem(scope, item, selected, false, onClick, composerImpl, changed and 0xe)
        }
    }
}
