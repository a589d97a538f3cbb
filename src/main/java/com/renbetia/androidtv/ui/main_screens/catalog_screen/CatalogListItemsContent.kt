package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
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
import coil.decode.DecodeUtils
import coil.util._FileSystems
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.ui.movie_series_view.`MovieViewKt$AddInFavoritesButton$1$4$1$2`

/** One row of the category column, followed by a divider unless it is the last category. */
class CatalogListItemsContent(
    val items: List<String>,
    val categories: List<String>,
    val tabIndex: Int,
    val navigateToSeriesCategoryScreen: (String) -> Unit,
    val navigateToMoviesCategoryScreen: (String) -> Unit,
    val expanded: MutableState<Boolean>
) : Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {
    /**
     * intValue indexes items, and intValue1 carries the caller's changed flags.
     */
    override fun invoke(impl: LazyItemScopeImpl, intValue: Int, impl1: ComposerImpl, intValue1: Int) {
        var dirty = intValue1
        // If the caller gave no state for the scope, it is compared here: 4 means changed and 2
        // means unchanged.
        if ((intValue1 and 6) == 0) {
            dirty = (if (impl1.changed(impl)) 4 else 2) or intValue1
        }
        // The index is handled the same way in the next bit pair: 32 means changed and 16 means
        // unchanged.
        if ((intValue1 and 0x30) == 0) {
            dirty = dirty or (if (impl1.changed(intValue)) 32 else 16)
        }
        // This skips only when both scope and index are known unchanged and the composer allows
        // skipping.
        if ((dirty and 0x93) == 146 && impl1.skipping) {
            impl1.skipToGroupEnd()
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            val category = items[intValue]
            impl1.startReplaceGroup(1296348223)
            val colors = _FileSystems.listItemColors(impl1)
            val cornerSize = 10f
            val shape = ListItemDefaults.shape(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerSize), 254)
            val sizeModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier, 1.0f), 50f)
            val localColorScheme = ColorSchemeKt.LocalColorScheme
            val modifier = ClipKt.clip(
                ImageKt.background_bw27NRU(
                    sizeModifier,
                    (impl1.consume(localColorScheme) as ColorScheme).getBackground_0d7_KjU(),
                    ColorKt.RectangleShape
                ),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerSize)
            )
            impl1.startReplaceGroup(-512366416)
            // categories is compared by instance, so an equal but new list still rebuilds the
            // handler. expanded is not checked.
            val inputsChanged = impl1.changed(category) or impl1.changedInstance(categories) or
                impl1.changed(tabIndex) or impl1.changed(navigateToSeriesCategoryScreen) or
                impl1.changed(navigateToMoviesCategoryScreen)
            var onClick = impl1.rememberedValue()
            if (inputsChanged || onClick == Composer.Empty) {
                val click = CatalogListItemClick(
                    category,
                    categories,
                    tabIndex,
                    navigateToSeriesCategoryScreen,
                    navigateToMoviesCategoryScreen,
                    expanded
                )
                impl1.updateRememberedValue(click)
                onClick = click
            }
            val onClickAction = onClick as Function0<*>
            impl1.end(false)
            HtmlUtils.ListItem_tpvImbo(
                false, onClickAction,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -572365728, impl1,
                    `MovieViewKt$AddInFavoritesButton$1$4$1$2`(category, 3)
                ),
                modifier, false, null, null, null, null,
                `ComposableSingletons$CatalogListKt`.lambda_1, 0.0f, shape, colors, null, null, null, null, impl1,
                805306758, 0, 124400
            )
            impl1.startReplaceGroup(-512325392)
            // The match is by value, so any row equal to the last category gets no divider.
            if (category != categories.last()) {
                val mainPaddingHalf = Dimens.mainPaddingHalf
                DecodeUtils.HorizontalDivider_9IZ8Weo(
                    OffsetKt.`padding_qDBjuR0$default`(Modifier, mainPaddingHalf, 0.0f, mainPaddingHalf, 0.0f, 10),
                    1f,
                    (impl1.consume(localColorScheme) as ColorScheme).getOnBackground_0d7_KjU(),
                    impl1, 54, 0
                )
            }
            // The first end closes the divider group and the second closes the row group opened
            // before the colors.
            impl1.end(false)
            impl1.end(false)
        }
    }
}
