/*
 * Draws one tab of the top app bar from a TopBarItem, fills it when it is selected and passes
 * clicks to the caller.
 */
package com.renbetia.androidtv.ui.main_screens.top_app_bar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

/** A top-bar entry: the screen's route and its title. */
data class TopBarItem(
    val route: String,
    val title: String,
)

/**
 * The caller owns selection and navigation; this only reads selected for the fill colour and
 * forwards onClick.
 */
@Composable
fun TopAppTab(item: TopBarItem, selected: Boolean, onClick: () -> Unit) {
    /**
     * RoundedCornerShape(50) means corners of 50 percent, which gives a pill shape. Only
     * containerColor is overridden, so the other surface colours keep their defaults.
     */
    Surface(
        onClick = onClick,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(50)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent
        )
    ) {
        Text(
            text = item.title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            style = MaterialTheme.typography.titleSmall
        )
    }
}
