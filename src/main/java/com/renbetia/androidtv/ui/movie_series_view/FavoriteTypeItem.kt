/*
 * Draws one clickable list row per entry of a title-to-key map, as a composable object that is
 * called with a ColumnScope. A click reports the row's key to the callback, records the shown
 * title in the shared selected-type state and clears the shared expanded flag. Because both states
 * belong to the caller, one click both changes the label the caller shows and closes the menu.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.Text

@OptIn(ExperimentalTvMaterial3Api::class)
class FavoriteTypeItem(
    private val favoriteTypes: Map<String, String>,
    private val onFavoriteButtonPushed: (String) -> Unit,
    private val selectedFavoriteType: MutableState<String?>,
    private val isExpandedFavorite: MutableState<Boolean>,
): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Rows follow the map's iteration order; each entry splits into title (the shown text) and
        // key (the value sent to the callback).
        favoriteTypes.forEach { (title, key) ->
            val shape = ListItemDefaults.shape(
                shape =  RoundedCornerShape(
                    size = 10.dp
                )
            )
            // Every row is full width and 50dp tall, with a half-transparent gray background.
            val modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(Color.Gray.copy(alpha = 0.5f), shape = RectangleShape)
                .clip(RoundedCornerShape(10.dp))

            // selected is always false, so no row looks selected; the current choice lives only in
            // selectedFavoriteType.
            ListItem(
                selected = false,
                onClick = {
                    onFavoriteButtonPushed.invoke(key)
                    // The "delete" action clears the shown favorite type
                    selectedFavoriteType.value = if (key == "delete") null else title
                    isExpandedFavorite.value = false
                },
                headlineContent = {
                    Text(
                        text = title,
                        modifier = Modifier.padding(start = 20.dp),
                        color = Color.Black
                    )
                },
                modifier = modifier,
                shape = shape
            )
        }
    }
}
