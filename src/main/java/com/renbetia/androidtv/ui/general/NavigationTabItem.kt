/*
 * Renders one MenuItem as a TV Tab, with an optional leading icon before its text.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRowScope
import androidx.tv.material3.Text

/**
 * One tab of a tab row: the item's text (and its icon when showIcon), selected when isSelected;
 * a click passes the item to onTabClick.
 */
@Composable
fun TabRowScope.NavigationTabItem(
    tab: MenuItem,
    isSelected: Boolean,
    showIcon: Boolean,
    onTabClick: (MenuItem) -> Unit
) {
    // onFocus does nothing, so moving focus onto the tab never selects it; only a click calls
    // onTabClick.
    Tab(selected = isSelected, onFocus = {}, onClick = { onTabClick(tab) }) {
        // An item without an icon shows text only, whatever showIcon says.
        tab.icon?.let { if (showIcon) Icon(it, null, Modifier.padding(start = 12.dp)) }
        Text(tab.text, Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
    }
}
