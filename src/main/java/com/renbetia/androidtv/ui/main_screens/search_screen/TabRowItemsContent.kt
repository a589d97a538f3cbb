/*
 * Emits one NavigationTabItem per page, like SearchTabRow, but the selection is a plain Int and
 * clicks go through onTabSelected instead of writing state. The owner of that callback decides
 * what a click does.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.media3.ui.HtmlUtils
import androidx.tv.material3.TabRowScopeImpl
import com.renbetia.androidtv.ui.general.MenuItem

class TabRowItemsContent(private val tabIndex: Int,
                         private val pages: List<String>,
                         private val onTabSelected: (Int) -> Unit) : Function3<TabRowScopeImpl, Composer, Int, Unit> {
    override fun invoke(scope: TabRowScopeImpl, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        pages.forEachIndexed { index, page ->
            val item = MenuItem(page, page)
            // tabIndex is fixed when the object is built, so a new selection shows only when an
            // instance with another index is invoked.
            val selected = tabIndex == index
            composerImpl.startReplaceGroup(793062618)
            val callback = onTabSelected
            // Plain or, not ||, lets both changed calls run every time. The handler is rebuilt
            // when either the callback or the position differs from the stored value.
            val changedCallback = composerImpl.changed(callback) or composerImpl.changed(index)
            var remembered = composerImpl.rememberedValue()
            if (changedCallback || remembered === Composer.Empty) {
                // Clicking tab 1 calls onTabSelected(1); the MenuItem argument is ignored.
                remembered = { _: MenuItem -> callback(index) }
                composerImpl.updateRememberedValue(remembered)
            }
            val onClick = remembered as (MenuItem) -> Unit
            composerImpl.end(false)
            HtmlUtils.NavigationTabItem(scope, item, selected, false, onClick, composerImpl, changed and 0xe)
        }
    }
}
