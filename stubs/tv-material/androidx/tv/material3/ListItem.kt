// Stand-in for androidx.tv:tv-material (not served by the registry): only the members this app
// calls, built on compose foundation and material3.
package androidx.tv.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

typealias ListItemShape = ClickableSurfaceShape

/**
 * The colours of an unselected and of a selected ListItem.
 */
class ListItemColors(internal val colors: ClickableSurfaceColors, internal val selectedColors: ClickableSurfaceColors)

object ListItemDefaults {
    // The selected shapes are accepted; a selected item keeps the unselected ones.
    fun shape(
        shape: Shape = RoundedCornerShape(8.dp),
        focusedShape: Shape = shape,
        pressedShape: Shape = shape,
        selectedShape: Shape = shape,
        disabledShape: Shape = shape,
        focusedSelectedShape: Shape = shape,
        focusedDisabledShape: Shape = disabledShape,
        pressedSelectedShape: Shape = shape
    ) = ListItemShape(shape, focusedShape, pressedShape, disabledShape, focusedDisabledShape)

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = contentColorFor(focusedContainerColor),
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = contentColorFor(focusedContainerColor),
        selectedContainerColor: Color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f),
        selectedContentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
        disabledContainerColor: Color = Color.Transparent,
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        focusedSelectedContainerColor: Color = focusedContainerColor,
        focusedSelectedContentColor: Color = focusedContentColor,
        pressedSelectedContainerColor: Color = pressedContainerColor,
        pressedSelectedContentColor: Color = pressedContentColor
    ) = ListItemColors(
        ClickableSurfaceColors(
            containerColor, contentColor, focusedContainerColor, focusedContentColor,
            pressedContainerColor, pressedContentColor, disabledContainerColor, disabledContentColor,
        ),
        ClickableSurfaceColors(
            selectedContainerColor, selectedContentColor, focusedSelectedContainerColor, focusedSelectedContentColor,
            pressedSelectedContainerColor, pressedSelectedContentColor, disabledContainerColor, disabledContentColor,
        ),
    )
}

/**
 * A clickable Surface holding a row: leading content, a column of overline, headline (titleMedium)
 * and supporting content, then trailing content.
 */
@Composable
fun ListItem(
    selected: Boolean,
    onClick: () -> Unit,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    overlineContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable BoxScope.() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    shape: ListItemShape = ListItemDefaults.shape(),
    colors: ListItemColors = ListItemDefaults.colors(),
    interactionSource: MutableInteractionSource? = null
) {
    // The scale is fixed at a 1.05 focused scale: unlike the library's ListItem, this one takes no
    // scale, border, glow, tonalElevation or onLongClick argument. Focused items therefore always
    // grow the same way, and a long press does nothing beyond a click.
    Surface(
        onClick, modifier.semantics { this.selected = selected }, enabled,
        shape = shape,
        colors = if (selected) colors.selectedColors else colors.colors,
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        interactionSource = interactionSource
    ) {
        Row(
            Modifier.defaultMinSize(minHeight = 48.dp).padding(16.dp, 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingContent?.let { Box(Modifier.padding(end = 8.dp), content = it) }
            Column(Modifier.weight(1f)) {
                overlineContent?.invoke()
                ProvideTextStyle(MaterialTheme.typography.titleMedium, headlineContent)
                supportingContent?.invoke()
            }
            trailingContent?.let { Box(Modifier.padding(start = 8.dp)) { it() } }
        }
    }
}
