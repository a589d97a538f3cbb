@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.main_screens.home_screen.series

import android.graphics.Color
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.LinearGradient
import androidx.emoji2.text.flatbuffer.Utf8Safe
import androidx.tv.material3.Border
import androidx.tv.material3.CardBorder
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardKt
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import coil.compose.`SubcomposeAsyncImageKt$contentOf$1`
import com.renbetia.androidtv.model.BackdropColors
import com.renbetia.androidtv.model.SerialDataRecent
import com.renbetia.androidtv.ui.movie_series_view.`SeriesViewKt$$ExternalSyntheticLambda0`
import kotlinx.serialization.internal.`EnumSerializer$$ExternalSyntheticLambda0`

/**
 * This card shows a recently watched series. It opens on the series backdrop over a vertical
 * gradient of the two backdrop colors.
 */
fun ContinueWatchSeriesView(seriesCard: SerialDataRecent, navigateToSeriesById: Function1<Any?, Unit>, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(2137761303)
    // Each parameter has a 3-bit slot in changed. Slot bits of zero mean the caller gave no
    // answer, so the value is compared here: 4 marks it changed, 2 marks it unchanged.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changed(seriesCard)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(navigateToSeriesById)) 32 else 16)
    }
    // The mask keeps bit 0 and the "unchanged" bit of both slots. 18 = 2 + 16 means both
    // parameters are unchanged and bit 0 is clear, so the body may be skipped.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val thumbnails: String = seriesCard.backdropAlt + ".webp"
        val color: BackdropColors? = seriesCard.backdropColors
        var background1: String? = color?.background1
        // A missing colors object or a null entry falls back to a fixed color. A malformed string
        // makes Color.parseColor throw IllegalArgumentException.
        if (background1 == null) {
            background1 = "#17061d"
        }
        val color1: Long = ColorKt.Color(Color.parseColor(background1))
        var background2: String? = color?.background2
        if (background2 == null) {
            background2 = "#3e2c44"
        }
        val color2: Long = ColorKt.Color(Color.parseColor(background2))
        val gradient: LinearGradient = Utf8Safe.`verticalGradient_8A_3gB4$default`(
            CollectionsKt__CollectionsKt.listOf(arrayOf(androidx.compose.ui.graphics.Color(color1), androidx.compose.ui.graphics.Color(color2))),
            0.0f, 14)
        // The card is 234 dp high at a 16:9 ratio, which makes it about 234 × 1.7777778 ≈ 416 dp
        // wide.
        val modifier: Modifier = OffsetKt.`aspectRatio$default`(SizeKt.height_3ABfNKs(Modifier, 234f), 1.7777778f)
        val defaultShape: RoundedCornerShape = CardDefaults.ContainerShape
        // The focused border is a zero-width stroke in the scheme's background color.
        val focusedBorder: Border = Border(ImageKt.BorderStroke_cXLIe8U(0f, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getBackground_0d7_KjU()), null, 6)
        val cardBorder: CardBorder = CardDefaults.border(focusedBorder, composer, 5)
        composer.startReplaceGroup(-827256059)
        // The click lambda is rebuilt when either parameter's slot reads changed (32 for the
        // callback, 4 for the card). Otherwise the lambda would keep the values it captured first.
        val invalid: Boolean = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var cacheValue: Any? = composer.rememberedValue()
        if (invalid || cacheValue === Composer.Empty) {
            cacheValue = `EnumSerializer$$ExternalSyntheticLambda0`(navigateToSeriesById, 6, seriesCard)
            composer.updateRememberedValue(cacheValue)
        }
        val onClick = cacheValue as Function0<Unit>
        composer.end(false)
        CardKt.Card(onClick, modifier, null, null, null, null, cardBorder, null, null,
            ThreadMap_jvmKt.rememberComposableLambda(-697261683, composer, `SubcomposeAsyncImageKt$contentOf$1`(thumbnails, gradient, seriesCard, 6)),
            composer, 805306416, 444)
    }
    // The restart block calls the function again with the original arguments and changed bits.
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = `SeriesViewKt$$ExternalSyntheticLambda0`(seriesCard, navigateToSeriesById, changed, 2)
    }
}
