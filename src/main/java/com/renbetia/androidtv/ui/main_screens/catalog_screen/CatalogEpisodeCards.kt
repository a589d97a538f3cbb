/*
 * Draws one card per entry of episodes inside a tab row, each labelled with its position. A card's
 * colour depends on whether its index equals tabIndex and on whether it holds focus. A click goes
 * to SeriesTabClickHandler, which receives the shared mutable indices, so the selection state
 * belongs to the caller.
 */
package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.TabRowScope
import com.renbetia.androidtv.model.Season
import com.renbetia.androidtv.ui.movie_series_view.SeriesTabClickHandler
import com.renbetia.androidtv.ui.movie_series_view.SeriesTabIndexLabel

/**
 * This can only be called inside TabRowScope, so it must sit in a TabRow's tabs content. An empty
 * episodes list draws no cards.
 */
@Composable
internal fun TabRowScope.CatalogEpisodeCards(
    episodes: List<Season>,
    episodeIndex: MutableIntState,
    tabIndex: MutableIntState,
    pageIndex: MutableIntState
) {
    // key(index) ties each card's remembered interaction source to its position across
    // recompositions.
    episodes.indices.forEach { index ->
        key(index) {
            // Focus state specific to this card
            val interactionSource = remember { MutableInteractionSource() }
            // This is the same source passed to Card, so the card recomposes when focus enters or
            // leaves it.
            val isFocused by interactionSource.collectIsFocusedAsState()

            // Selection logic
            val isSelected = tabIndex.intValue == index
            // The scale comes from the library defaults, so the card keeps the standard focus
            // scaling.
            val cardScale = CardDefaults.scale()
            val contentModifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RectangleShape
                )
                .padding(8.dp)
            // When not focused, selection takes priority over focus. A focused card uses
            // focusedContainerColor.
            val cardColors = CardDefaults.colors(
                containerColor = when {
                    // With tabIndex 2: card 2 shows DarkGray while unfocused, card 1 shows Gray
                    // through focusedContainerColor while focused, and card 0 shows the surface
                    // colour.
                    isSelected -> Color.DarkGray
                    isFocused -> Color.Gray
                    else -> MaterialTheme.colorScheme.surface
                },
                focusedContainerColor = Color.Gray
            )

            // Click handler
            val onClick = remember(episodeIndex, index, tabIndex, pageIndex, episodes) {
                // The handler is remembered on all its inputs, so it is rebuilt if any of them is
                // replaced.
                SeriesTabClickHandler(index, episodes, episodeIndex, tabIndex, pageIndex)
            }

            // Because of key(index), a reordered episodes list keeps each interaction source with
            // its index, not with its season.
            Card(
                onClick = onClick,
                modifier = contentModifier,
                colors = cardColors,
                scale = cardScale,
                interactionSource = interactionSource,
                content = {
                    SeriesTabIndexLabel(index)
                }
            )
        }
    }
}
