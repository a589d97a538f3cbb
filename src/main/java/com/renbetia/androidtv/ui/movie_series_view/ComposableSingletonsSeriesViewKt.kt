package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.privacysandbox.ads.adservices.java.internal.`CoroutineAdapterKt$$ExternalSyntheticLambda0`
import androidx.tv.material3.CardKt
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import coil.size.Dimension
import com.renbetia.androidtv.R
import kotlin.math.MathKt

/**
 * Singleton composable лямбды экрана сериала. Один экземпляр лямбды переиспользуется при
 * каждой композиции.
 */
object `ComposableSingletons$SeriesViewKt` {
    /**
     * Лямбда для содержимого кнопки на экране сериала. Рендерит ряд: иконку воспроизведения и
     * текст «Продолжить просмотр».
     */
    @JvmField
    val lambda_1 = ComposableLambdaImpl(
        447229605,
        { rowScope: RowScopeInstance, composer: ComposerImpl, changed: Int ->
            if (changed and 0x11 == 16 && composer.getSkipping()) {
                // Skips only when the change bits show that nothing changed and the composer
                // allows skipping.
                composer.skipToGroupEnd()
            } else {
                // Row с центрированием: узел разметки создаётся и настраивается вручную
                val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                    Arrangement.Center,
                    Alignment.CenterVertically,
                    composer,
                    54,
                )
                // These values are read before the node group opens, so they belong to this call
                // site, not to the node's children.
                val compoundKeyHash = composer.compoundKeyHash
                val map: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                val modifier: Modifier = Actual_jvmKt.materializeModifier(composer, Modifier.Companion)
                val constructor = ComposeUiNode.Companion.Constructor
                // Inserting creates a fresh layout node. Otherwise the node from the previous
                // composition is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The key hash is written only on first insertion or when it changed, which avoids
                // a redundant node update.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                // The modifier is applied last, after the measure policy, locals and key hash are
                // set.
                AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                IconKt.Icon_ww6aTOc(
                    Dimension.getPlayArrow(),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12,
                )
                // Leaves a 5 dp gap between the icon and the label.
                OffsetKt.Spacer(
                    composer,
                    SizeKt.width_3ABfNKs(Modifier.Companion, 5f),
                )
                // Uses the same 18 sp jura_bold font as the movie screen's button, so both labels
                // match.
                TextKt.Text__4IGK_g(
                    "Продолжить просмотр",
                    null,
                    0L,
                    CardKt.getSp(18),
                    null,
                    null,
                    Dimension.FontFamily(MathKt.`Font_YpTlLL0$default`(R.font.jura_bold, null, 14)),
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3078,
                    0,
                    130998,
                )
                // Must stay paired with startReusableNode above. Dropping it leaves the node group
                // open.
                composer.end(true)
            }
        },
        false,
    )
}
