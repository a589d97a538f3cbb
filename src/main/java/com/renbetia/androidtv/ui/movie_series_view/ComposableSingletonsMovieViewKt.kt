package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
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
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.privacysandbox.ads.adservices.java.internal.`CoroutineAdapterKt$$ExternalSyntheticLambda0`
import androidx.tv.material3.CardKt
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import coil.compose.AsyncImagePainter
import coil.compose.RealSubcomposeAsyncImageScope
import coil.size.Dimension
import com.renbetia.androidtv.R
import kotlin.math.MathKt

/**
 * Singleton composable лямбда-выражения экрана фильма. Хранение их в одном объекте позволяет
 * переиспользовать тот же экземпляр лямбды при рекомпозициях.
 */
object `ComposableSingletons$MovieViewKt` {
    /**
     * Лямбда, используемая для рендера состояния загрузки изображения при использовании Coil.
     * Отображает Box на весь размер с фоновым цветом темы, пока изображение не станет доступным.
     */
    @JvmField
    val lambda_1 = ComposableLambdaImpl(
        32849422,
        { scope: RealSubcomposeAsyncImageScope,
          loading: AsyncImagePainter.State.Loading,
          composer: ComposerImpl, changed: Int ->
            if (changed and 0x81 == 128 && composer.getSkipping()) {
                // Skips only when the change bits show that no argument changed and the composer
                // allows skipping. Otherwise the placeholder is emitted again.
                composer.skipToGroupEnd()
            } else {
                // While the image loads, the whole area is filled with the background colour from
                // the current colour scheme, so the placeholder follows the theme.
                BoxKt.Box(
                    ImageKt.background_bw27NRU(
                        SizeKt.FillWholeMaxSize,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getBackground_0d7_KjU(),
                        ColorKt.RectangleShape,
                    ),
                    composer,
                    0,
                )
            }
        },
        false,
    )

    /**
     * Лямбда, используемая внутри кнопки “Смотреть”, для отображения её содержимого —
     * иконки воспроизведения и метки.
     */
    @JvmField
    val lambda_2 = ComposableLambdaImpl(
        -377100600,
        { rowScope: RowScopeInstance, composer: ComposerImpl, changed: Int ->
            if (changed and 0x11 == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Row с центрированием: узел разметки создаётся и настраивается вручную
                val policy: RowMeasurePolicy = RowKt.rowMeasurePolicy(
                    Arrangement.Center,
                    Alignment.CenterVertically,
                    composer,
                    54,
                )
                // Key hash, locals and modifier are read before the node group opens, so they
                // describe this call site rather than the node's content.
                val compoundKeyHash = composer.compoundKeyHash
                val map: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                val modifier: Modifier = Actual_jvmKt.materializeModifier(composer, Modifier.Companion)
                val constructor = ComposeUiNode.Companion.Constructor
                // A new node is created only while inserting. On recomposition the existing node
                // is reused and only updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The key hash is written on first insertion or when it differs from the
                // remembered one, so an unchanged hash causes no node update.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                // No content description is given, so the label text next to the icon carries the
                // meaning.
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
                TextKt.Text__4IGK_g(
                    "Смотреть",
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
                // Closes the node opened by startReusableNode. The two calls must stay paired, or
                // the group is left open.
                composer.end(true)
            }
        },
        false,
    )
}
