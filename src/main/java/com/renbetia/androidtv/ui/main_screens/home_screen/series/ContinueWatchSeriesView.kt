/*
 * Composes the recently watched series card by calling the Composer directly rather than through a
 * @Composable function. It opens a restart group and uses the changed bits, plus its own
 * comparisons, to decide whether both parameters are unchanged. It then either skips, or builds
 * the backdrop URL, the gradient and a remembered click lambda before composing a tv Card with the
 * image and the series name. The file-level suppressions let it use runtime members that are not
 * public, such as ComposerImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.main_screens.home_screen.series

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.CardBorder
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Card
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.model.BackdropColors
import com.renbetia.androidtv.model.SerialDataRecent
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.main_screens.home_screen.movie.MovieItemViewGradient

/**
 * This card shows a recently watched series. It opens on the series backdrop over a vertical
 * gradient of the two backdrop colors.
 */
fun ContinueWatchSeriesView(seriesCard: SerialDataRecent, navigateToSeriesById: (String) -> Unit, composer: ComposerImpl, changed: Int) {
    // Every path below, the skip included, reaches endRestartGroup, so this group is always
    // closed.
    composer.startRestartGroup(2137761303)
    // Each parameter has a 3-bit slot in changed. Slot bits of zero mean the caller gave no
    // answer, so the value is compared here: 4 marks it changed, 2 marks it unchanged.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changed(seriesCard)) 4 else 2) or changed
    } else {
        // If the caller already filled the slot, its answer is kept as it is and no new comparison
        // is made.
        changed
    }
    // This is the same test for the callback's slot (bits 4 to 6, checked through 0x30).
    // changedInstance compares the lambda by identity, so a newly created lambda counts as
    // changed.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(navigateToSeriesById)) 32 else 16)
    }
    // The mask keeps bit 0 and the "unchanged" bit of both slots. 18 = 2 + 16 means both
    // parameters are unchanged and bit 0 is clear, so the body may be skipped.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        // skipToGroupEnd keeps the group's previous output. Example: with changed 0 and both
        // parameters unchanged, dirty is 2 or 16 = 18, so the body is skipped. With a changed
        // card, dirty is 4 or 16 = 20, and 20 and 0x13 = 16, so the body runs.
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
        // Color.parseColor returns an ARGB int, which the Compose Color constructor wraps.
        val color1 = androidx.compose.ui.graphics.Color(Color.parseColor(background1))
        var background2: String? = color?.background2
        if (background2 == null) {
            background2 = "#3e2c44"
        }
        val color2 = androidx.compose.ui.graphics.Color(Color.parseColor(background2))
        // The 0.0f is startY. endY keeps its default, so the gradient runs from the top to the
        // bottom of the area it fills.
        val gradient: LinearGradient = Brush.verticalGradient(
            listOf(color1, color2),
            0.0f) as LinearGradient
        // The card is 234 dp high at a 16:9 ratio, which makes it about 234 × 1.7777778 ≈ 416 dp
        // wide.
        val modifier: Modifier = Modifier.height(234.dp).aspectRatio(1.7777778f)
        val defaultShape: RoundedCornerShape = CardDefaults.ContainerShape
        // rememberedValue and updateRememberedValue use the slot inside this group, so they must
        // stay between startReplaceGroup and endReplaceGroup.
        composer.startReplaceGroup(-827256059)
        // The click lambda is rebuilt when either parameter's slot reads changed (32 for the
        // callback, 4 for the card). Otherwise the lambda would keep the values it captured first.
        val invalid: Boolean = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var cacheValue: Any? = composer.rememberedValue()
        // Composer.Empty means nothing has been stored yet, as on the first composition.
        if (invalid || cacheValue === Composer.Empty) {
            // The id goes through toString because the callback takes a String.
            cacheValue = { navigateToSeriesById(seriesCard.id.toString()) }
            composer.updateRememberedValue(cacheValue)
        }
        // The slot holds Any?, so the value is cast back to the click function type.
        val onClick = cacheValue as Function0<Unit>
        composer.endReplaceGroup()
        // The focused border is a zero-width stroke in the scheme's background color.
        composer.compose { Card(onClick, modifier, border = CardDefaults.border(focusedBorder = Border(BorderStroke(0.dp, MaterialTheme.colorScheme.background)))) {
            Box {
                SubcomposeAsyncImage(model = thumbnails, contentDescription = null, modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds, loading = { MovieItemViewGradient(gradient = gradient) })
                // The name sits in the bottom-left corner over the image, with 8 dp of padding.
                Text(seriesCard.name, Modifier.align(Alignment.BottomStart).padding(8.dp), fontWeight = FontWeight.Bold)
            }
        } }
    }
    // The restart block calls the function again with the original arguments and changed bits.
    val endRestartGroup = composer.endRestartGroup()
    // endRestartGroup returns null when the group needs no restart scope, and then nothing is
    // registered.
    if (endRestartGroup != null) {
        // changed or 1 sets bit 0. The skip mask includes that bit, so a restart never takes the
        // skip path and always composes the body again.
        endRestartGroup.updateScope { c, _ -> ContinueWatchSeriesView(seriesCard, navigateToSeriesById, c as ComposerImpl, changed or 1) }
    }
}
