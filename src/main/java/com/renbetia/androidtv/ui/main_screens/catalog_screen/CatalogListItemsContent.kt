/*
 * Draws one row of the lazy category column. It looks up the category at the row index and emits a
 * rounded ListItem with shared trailing content, plus a padded divider below every row except the
 * last. Clicks go to a CatalogListItemClick kept in a remembered slot and rebuilt when its inputs
 * change. That handler opens the dropdown for the first category and navigates for the others.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(InternalComposeApi::class)

package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.material3.HorizontalDivider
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
import com.renbetia.androidtv.ui.general.CustomListItemDefaults
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.ui.general.compose

/** One row of the category column, followed by a divider unless it is the last category. */
class CatalogListItemsContent(
    val items: List<String>,
    val categories: List<String>,
    val tabIndex: Int,
    val navigateToSeriesCategoryScreen: (String) -> Unit,
    val navigateToMoviesCategoryScreen: (String) -> Unit,
    val expanded: MutableState<Boolean>
) : Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {
    override fun invoke(impl: LazyItemScopeImpl, intValue: Int, impl1: ComposerImpl, intValue1: Int) {
        var dirty = intValue1
        // These checks only fill a field the caller left undecided. The scope gets 4 if changed or
        // 2 if the same, and the index gets 32 if changed or 16 if the same.
        if ((intValue1 and 6) == 0) {
            dirty = (if (impl1.changed(impl)) 4 else 2) or intValue1
        }
        if ((intValue1 and 0x30) == 0) {
            dirty = dirty or (if (impl1.changed(intValue)) 32 else 16)
        }
        // 0x93 tests bits 0, 1, 4 and 7. With intValue1 = 0x80 and both inputs unchanged, dirty =
        // 0x80 or 2 or 16 = 146, so the row is skipped. A changed index sets 32 instead of 16, and
        // the row recomposes.
        if ((dirty and 0x93) == 146 && impl1.skipping) {
            impl1.skipToGroupEnd()
        } else {
            // CatalogListLambda0 declares items.size rows, so intValue stays within 0 until
            // items.size.
            val category = items[intValue]
            impl1.startReplaceGroup(1296348223)
            val colors = @Composable { CustomListItemDefaults.listItemColors() }
            val cornerSize = 10f
            val shape = ListItemDefaults.shape(RoundedCornerShape(cornerSize.dp))
            val modifier = Modifier.fillMaxWidth(1.0f).height(50.dp)
                .background(
                    impl1.consume(LocalColorScheme).background,
                    RectangleShape
                )
                .clip(RoundedCornerShape(cornerSize.dp))
            impl1.startReplaceGroup(-512366416)
            // changedInstance compares the list by identity, so a new list with equal contents
            // still rebuilds the handler.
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
            impl1.endReplaceGroup()
            impl1.compose { ListItem(
                false, onClickAction as () -> Unit,
                { Text(category) },
                modifier, trailingContent = `ComposableSingletons$CatalogListKt`.lambda_1 as @Composable () -> Unit,
                shape = shape, colors = colors()
            ) }
            // A separate group around the optional divider keeps the slots after it aligned
            // whether or not the divider was emitted.
            impl1.startReplaceGroup(-512325392)
            // The check compares by value. For ["A","B","C"], dividers follow A and B only, and
            // any earlier row equal to "C" also gets none. An empty list never reaches this point
            // because no rows are created.
            if (category != categories.last()) {
                val mainPaddingHalf = Dimens.mainPaddingHalf
                impl1.compose { HorizontalDivider(
                    Modifier.padding(start = mainPaddingHalf.dp, end = mainPaddingHalf.dp),
                    1.dp,
                    impl1.consume(LocalColorScheme).onBackground
                ) }
            }
            impl1.endReplaceGroup()
            // Closes the outer group opened before the row, matching the order in which the groups
            // were started.
            impl1.endReplaceGroup()
        }
    }
}
