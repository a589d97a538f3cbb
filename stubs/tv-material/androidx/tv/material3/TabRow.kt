// Stand-in for androidx.tv:tv-material (not served by the registry): only the members this app
// calls, built on compose foundation and material3.
package androidx.tv.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpRect

interface TabRowScope {
    // True while a tab of the row has focus.
    val hasFocus: Boolean
}

class TabRowScopeImpl(override val hasFocus: Boolean) : TabRowScope

/**
 * The tabs in a row over the indicator. The indicator gets no tab positions (an empty list) and
 * draws nothing by default; each Tab shows its own selected and focused state.
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.Transparent,
    contentColor: Color = LocalContentColor.current,
    indicator: @Composable (tabPositions: List<DpRect>, doesTabRowHaveFocus: Boolean) -> Unit = { _, _ -> },
    tabs: @Composable TabRowScope.() -> Unit
) {
    var hasFocus by remember { mutableStateOf(false) }
    Box(modifier.background(containerColor).onFocusChanged { hasFocus = it.hasFocus }) {
        indicator(emptyList(), hasFocus)
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // The tabs are laid out in a plain Row with no horizontal scrolling and no separators
            // between them, unlike tv-material's TabRow, so tabs wider than the row are cut off
            // rather than scrolled into view.
            Row(verticalAlignment = Alignment.CenterVertically) { TabRowScopeImpl(hasFocus).tabs() }
        }
    }
}

class TabColors(
    val contentColor: Color,
    val inactiveContentColor: Color,
    val selectedContentColor: Color,
    val focusedContentColor: Color,
    val focusedSelectedContentColor: Color,
)

object TabDefaults {
    @Composable
    @ReadOnlyComposable
    fun pillIndicatorTabColors(
        contentColor: Color = LocalContentColor.current,
        inactiveContentColor: Color = contentColor.copy(alpha = 0.4f),
        selectedContentColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
        focusedContentColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        focusedSelectedContentColor: Color = focusedContentColor
    ) = TabColors(contentColor, inactiveContentColor, selectedContentColor, focusedContentColor, focusedSelectedContentColor)
}

/**
 * A clickable tab: onFocus runs when it gains focus; a focused tab is scaled up, and the content
 * colour follows focus, selection and whether the row has focus.
 */
@Composable
fun TabRowScope.Tab(
    selected: Boolean,
    onFocus: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
    enabled: Boolean = true,
    colors: TabColors = TabDefaults.pillIndicatorTabColors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val contentColor = when {
        focused -> if (selected) colors.focusedSelectedContentColor else colors.focusedContentColor
        selected -> colors.selectedContentColor
        hasFocus -> colors.contentColor
        else -> colors.inactiveContentColor
    }
    Row(
        modifier
            .semantics { this.selected = selected }
            .onFocusChanged { if (it.isFocused) onFocus() }
            .scale(if (focused) 1.1f else 1f)
            .focusProperties { canFocus = enabled }
            .clickable(source, null, enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}
