/*
 * Wraps TopAppTab in a no-argument composable object. The item, selected flag and click callback
 * are fixed at construction and passed straight through.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.Composable
import com.renbetia.androidtv.ui.main_screens.top_app_bar.TopAppTab
import com.renbetia.androidtv.ui.main_screens.top_app_bar.TopBarItem

class TopAppTabContent(
    private val item: TopBarItem,
    private val selected: Boolean,
    private val onClick: () -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppTab(
            item = item,
            selected = selected,
            onClick = onClick,
        )
    }
}
