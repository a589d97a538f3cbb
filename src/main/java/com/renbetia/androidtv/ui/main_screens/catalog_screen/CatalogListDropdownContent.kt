package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.media3.ui.HtmlUtils
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import androidx.tv.material3.ListItemDefaults
import coil.util._FileSystems
import com.renbetia.androidtv.Genres
import com.renbetia.androidtv.ui.movie_series_view.`MovieViewKt$AddInFavoritesButton$1$4$1$2`

/** Dropdown menu listing the genres of the selected tab. */
class CatalogListDropdownContent(
    val tabIndex: Int,
    val navigateToSeriesCategoryScreen: (String) -> Unit,
    val navigateToMoviesCategoryScreen: (String) -> Unit,
    val expanded: MutableState<Boolean>,
    val selectedCategory: MutableState<String>
) : Function3<ColumnScopeInstance, ComposerImpl, Int, Unit> {
    override fun invoke(p1: ColumnScopeInstance, p2: ComposerImpl, p5: Int) {
        // The body is skipped only when the flags report unchanged input and the composer allows
        // skipping. Otherwise every genre row is rebuilt.
        if ((p5 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Series read the series genre collection. Movies read the keys of the movie genre
            // map, so each row shows and passes a key.
            val genres = (if (tabIndex == 0) Genres.seriesGenres
            else (Genres.movieGenresMap as Map<*, *>).keys) as Collection<String>
            for (genre in genres) {
                val colors = _FileSystems.listItemColors(p2)
                val cornerSize = 10f
                val shape = ListItemDefaults.shape(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerSize), 254)
                val modifier = ClipKt.clip(
                    ImageKt.background_bw27NRU(
                        SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier, 1.0f), 50f),
                        (p2.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getBackground_0d7_KjU(),
                        ColorKt.RectangleShape
                    ),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerSize)
                )
                // Each row opens its own replace group, so its remembered click handler stays tied
                // to that row's position.
                p2.startReplaceGroup(1356323437)
                // The handler is rebuilt when the genre, the tab or a callback changes. expanded
                // and selectedCategory are not checked, so a new state object keeps the old
                // handler.
                val inputsChanged = p2.changed(genre) or p2.changed(tabIndex) or
                    p2.changed(navigateToSeriesCategoryScreen) or p2.changed(navigateToMoviesCategoryScreen)
                var onClick = p2.rememberedValue()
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
                // This closes the group opened above and must come before ListItem is emitted.
                p2.end(false)
                HtmlUtils.ListItem_tpvImbo(
                    false, onClickAction,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -1554859184, p2,
                        `MovieViewKt$AddInFavoritesButton$1$4$1$2`(genre, 4)
                    ),
                    modifier, false, null, null, null, null,
                    null, 0.0f, shape, colors, null, null, null, null, p2, 390, 0, 124912
                )
            }
        }
    }
}
