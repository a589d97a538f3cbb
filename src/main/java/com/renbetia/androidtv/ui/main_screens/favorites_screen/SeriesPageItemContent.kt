package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.IconKt
import androidx.tv.material3.LocalContentColor
import coil.size.Dimension
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.model.SeriesList
import com.renbetia.androidtv.ui.main_screens.home_screen.series.`SeriesCategoryViewKt$$ExternalSyntheticLambda1`
import kotlin.math.MathKt

/**
 * Parameters are untyped because each classId reuses them for different values. Variant 0 takes a
 * callback and a map entry, 1 a SeriesList and a (String) -> Unit, 2 an ImageVector and a
 * description, and any other id a text and a MutableState holding a Color.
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
                // Skips only when bit 0x10 is set, bit 0 is clear and the composer is skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    MathKt.CustomListItem(
                        null,
                        null,
                        true,
                        navigateToSeriesCategoryByType as (String, String) -> Unit,
                        category as Map.Entry<*, *>,
                        composer,
                        384,
                        3
                    )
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
                val mainPadding = Dimens.mainPadding
                val contentPadding = PaddingValues(mainPadding)
                val arrangement = Arrangement.spacedBy(mainPadding)
                // The replace group brackets the remembered lambda so its slot stays aligned
                // across recompositions.
                composer.startReplaceGroup(-1559484905)
                val seriesList = navigateToSeriesCategoryByType as SeriesList
                // The row content is rebuilt only when the list or the callback changed, or when
                // nothing is remembered yet. Otherwise the stored lambda is reused.
                val listChanged = composer.changed(seriesList)
                val navigate = category as (String) -> Unit
                val invalid = listChanged or composer.changed(navigate)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = `SeriesCategoryViewKt$$ExternalSyntheticLambda1`(seriesList, navigate, 1)
                    composer.updateRememberedValue(remembered)
                }
                val rowContent = remembered as LazyListScope.() -> Unit
                composer.endReplaceGroup()
                Dimension.LazyRow(
                    null,
                    null,
                    contentPadding,
                    false,
                    arrangement,
                    null,
                    null,
                    false,
                    rowContent,
                    composer,
                    24960,
                    235
                )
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
                // Tint is read from LocalContentColor, so the icon follows the surrounding content
                // color.
                val mediumSquare = (composer.consume(LocalContentColor) as Color).value
                IconKt.Icon_ww6aTOc(
                    navigateToSeriesCategoryByType as ImageVector,
                    category as String?,
                    inputElement,
                    mediumSquare,
                    composer,
                    384,
                    0
                )
                return
            }
            else -> {
                // This variant has no skip check and composes its text on every call.
                composer as ComposerImpl
                // A null string yields "- null" through Kotlin string concatenation.
                val text = "- " + (navigateToSeriesCategoryByType as String?)
                // Reading the MutableState value here makes the text recompose whenever that state
                // changes.
                val color = ((category as MutableState<*>).value as Color).value
                val family = FontFamily.Monospace
                TextKt.Text__4IGK_g(
                    text,
                    Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                    color,
                    0L,
                    null,
                    null,
                    family,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    3,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    48,
                    3120,
                    120248
                )
                return
            }
        }
    }
}
