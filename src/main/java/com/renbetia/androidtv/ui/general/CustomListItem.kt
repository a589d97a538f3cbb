/*
 * Wraps the TV ListItem in two full-width forms. One takes content, colours and shape from the
 * caller. The other builds a header row from a map entry, with default colours from
 * CustomListItemDefaults.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemColors
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.ListItemShape
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/** A full-width list row whose whole content is headlineContent. */
@Composable
fun CustomListItem(
    selected: Boolean,
    colors: ListItemColors,
    shape: ListItemShape,
    onClick: () -> Unit,
    headlineContent: @Composable () -> Unit
) {
    // Arguments go positionally in ListItem's order of selected, onClick and headlineContent; this
    // overload takes no modifier from the caller.
    ListItem(selected, onClick, headlineContent, Modifier.fillMaxWidth(), shape = shape, colors = colors)
}

/**
 * A header row showing the entry's value, with a trailing arrow when showArrow; a click passes
 * the entry's key and value to onClick.
 */
@Composable
fun CustomListItem(
    modifier: Modifier = Modifier,
    colors: ListItemColors = CustomListItemDefaults.listItemColors(),
    showArrow: Boolean,
    onClick: (String, String) -> Unit,
    entry: Map.Entry<*, *>
) {
    // selected is always false here, and key and value go through toString, so a null value reads
    // as the text "null"; ComposableSingletonsCustomListItemKt.lambda_1 is the trailing content
    // only when showArrow is true.
    ListItem(
        selected = false,
        onClick = { onClick(entry.key.toString(), entry.value.toString()) },
        headlineContent = { Text(entry.value.toString()) },
        modifier = modifier.fillMaxWidth(),
        trailingContent = if (showArrow) ComposableSingletonsCustomListItemKt.lambda_1 as @Composable () -> Unit else null,
        colors = colors
    )
}

/**
 * Only the container and content colours are set; focused and other states keep
 * ListItemDefaults.colors' own values.
 */
object CustomListItemDefaults {
    /** Rows on the background colour; the focused row inverts. */
    @Composable
    fun listItemColors(): ListItemColors = ListItemDefaults.colors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    )
}
