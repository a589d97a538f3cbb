/*
 * Renders the genre dropdown for the catalog. It picks the genre names for the current tab and
 * emits one full-width ListItem per genre. Each row's click handler is a CatalogListLambda3 kept
 * in the composer's remembered slot. That handler is rebuilt only when the genre, the tab index or
 * either navigation callback changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(InternalComposeApi::class)

package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ListItem
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.LocalColorScheme
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.Text
import com.renbetia.androidtv.Genres
import com.renbetia.androidtv.ui.general.CustomListItemDefaults
import com.renbetia.androidtv.ui.general.compose

/** Dropdown menu listing the genres of the selected tab. */
class CatalogListDropdownContent(
    val tabIndex: Int,
    val navigateToSeriesCategoryScreen: (String) -> Unit,
    val navigateToMoviesCategoryScreen: (String) -> Unit,
    val expanded: MutableState<Boolean>,
    val selectedCategory: MutableState<String>
) : Function3<ColumnScopeInstance, ComposerImpl, Int, Unit> {
    override fun invoke(p1: ColumnScopeInstance, p2: ComposerImpl, p5: Int) {
        // (p5 and 0x11) == 16 needs bit 4 set and bit 0 clear. For p5 = 16 the rows are skipped
        // while the composer is skipping, but for p5 = 17 or p5 = 0 they are always rebuilt.
        if ((p5 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Tab 0 lists seriesGenres and any other index lists the keys of movieGenresMap, so
            // the movie rows show the map keys as their names.
            val genres = (if (tabIndex == 0) Genres.seriesGenres
            else (Genres.movieGenresMap as Map<*, *>).keys) as Collection<String>
            for (genre in genres) {
                // The colors are wrapped as a composable lambda and only invoked inside the
                // compose block, so they are read in composable context.
                val colors = @Composable { CustomListItemDefaults.listItemColors() }
                val cornerSize = 10f
                val shape = ListItemDefaults.shape(RoundedCornerShape(cornerSize.dp))
                // The background comes before the clip in the chain, so the color-scheme
                // background fills the whole 50dp rectangle behind the item's 10dp rounded
                // corners.
                val modifier = Modifier.fillMaxWidth(1.0f).height(50.dp)
                    .background(
                        p2.consume(LocalColorScheme).background,
                        RectangleShape
                    )
                    .clip(RoundedCornerShape(cornerSize.dp))
                // Each genre opens this group in loop order, so its remembered handler is matched
                // to it by position in the list.
                p2.startReplaceGroup(1356323437)
                val inputsChanged = p2.changed(genre) or p2.changed(tabIndex) or
                    p2.changed(navigateToSeriesCategoryScreen) or p2.changed(navigateToMoviesCategoryScreen)
                var onClick = p2.rememberedValue()
                // Composer.Empty marks a slot that was never written, so the first composition
                // always builds the handler.
                if (inputsChanged || onClick == Composer.Empty) {
                    val lambda = CatalogListLambda3(
                        genre,
                        tabIndex,
                        navigateToSeriesCategoryScreen,
                        navigateToMoviesCategoryScreen,
                        expanded,
                        selectedCategory
                    )
                    p2.updateRememberedValue(lambda)
                    onClick = lambda
                }
                val onClickAction = onClick as Function0<*>
                p2.endReplaceGroup()
                // The first argument is false, so no row is ever shown as selected; rows differ
                // only in text and click handler.
                p2.compose { ListItem(
                    false, onClickAction as () -> Unit,
                    { Text(genre) },
                    modifier, shape = shape, colors = colors()
                ) }
            }
        }
    }
}
