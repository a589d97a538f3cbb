/*
 * Supplies the composable body for one of four kinds of element, chosen by classId, with the two
 * constructor values read differently for each kind. Branch 0 draws a CustomListItem header with
 * an arrow for a category entry. Branch 1 draws a horizontal LazyRow of series cards whose row
 * content is remembered in the composition. Branch 2 draws an Icon tinted with the current
 * LocalContentColor, and any other value draws a one-line monospaced Text. Every parameter is
 * typed Any? and cast inside the branch, so wrongly typed arguments throw a ClassCastException
 * during composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.LocalContentColor
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.model.SeriesList
import com.renbetia.androidtv.ui.general.CustomListItem

/**
 * What the two values hold depends on classId. For 0 they are a click callback and a Map.Entry;
 * for 1, a SeriesList and an item-click callback; for 2, an ImageVector and a nullable
 * description; otherwise, a nullable String and a MutableState holding a Color.
 */
class SeriesPageItemContent(
    private val navigateToSeriesCategoryByType: Any?,
    private val classId: Int,
    private val category: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        when (classId) {
            0 -> {
                composer as ComposerImpl
                changed as Int
                // Skips only when bit 0 of changed is clear, bit 4 is set and the composer reports
                // skipping. Branches 1 and 2 use the same test.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.compose { CustomListItem(
                        showArrow = true,
                        onClick = navigateToSeriesCategoryByType as (String, String) -> Unit,
                        entry = category as Map.Entry<*, *>,
                    ) }
                }
                return
            }
            1 -> {
                composer as ComposerImpl
                changed as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Dimens.mainPadding serves both as padding around the row and as the gap between
                // cards.
                val mainPadding = Dimens.mainPadding.dp
                val contentPadding = PaddingValues(mainPadding)
                val arrangement = Arrangement.spacedBy(mainPadding)
                // The replace group wraps only the remember slot, so this start call and the
                // endReplaceGroup below must stay balanced.
                composer.startReplaceGroup(-1559484905)
                val seriesList = navigateToSeriesCategoryByType as SeriesList
                // The row content is rebuilt only when the list or the callback differs from the
                // previous composition, or on first composition while the slot still holds
                // Composer.Empty. Otherwise the earlier lambda is reused and LazyRow receives the
                // same content object.
                val listChanged = composer.changed(seriesList)
                val navigate = category as (String) -> Unit
                val invalid = listChanged or composer.changed(navigate)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    // Each card is keyed by its id and drawn by MovieSectionItemContent branch 1,
                    // a SeriesItemView with its flag set to true. The count is read from
                    // seriesList.items each time the lambda runs.
                    remembered = { scope: LazyListScope -> scope.items(seriesList.items.size, { seriesList.items[it].id },
                        itemContent = MovieSectionItemContent(1, seriesList.items, navigate) as @Composable LazyItemScope.(Int) -> Unit) }
                    composer.updateRememberedValue(remembered)
                }
                val rowContent = remembered as LazyListScope.() -> Unit
                composer.endReplaceGroup()
                // The arguments are positional: a plain modifier, a remembered scroll state, the
                // padding, no reversed layout, the spacing, top alignment, the default fling
                // behavior and user scrolling enabled.
                composer.compose { LazyRow(
                    Modifier,
                    rememberLazyListState(),
                    contentPadding,
                    false,
                    arrangement,
                    Alignment.Top,
                    ScrollableDefaults.flingBehavior(),
                    true,
                    rowContent,
                ) }
                return
            }
            2 -> {
                composer as ComposerImpl
                changed as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val inputElement = Modifier.fillMaxSize().padding(8.dp)
                // The tint is read as the packed value of the current LocalContentColor and
                // rebuilt with Color before it is passed to Icon.
                val tintValue = composer.consume(LocalContentColor).value
                composer.compose { Icon(
                    navigateToSeriesCategoryByType as ImageVector,
                    category as String?,
                    inputElement,
                    Color(tintValue),
                ) }
                return
            }
            else -> {
                // Unlike the other branches, this one never checks changed or skips, so it
                // composes on every call. A null string yields the text "- null".
                composer as ComposerImpl
                val text = "- " + (navigateToSeriesCategoryByType as String?)
                val color = ((category as MutableState<*>).value as Color).value
                val family = FontFamily.Monospace
                composer.compose { Text(
                    text,
                    Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                    Color(color),
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                ) }
                return
            }
        }
    }
}
