/*
 * Holds two prebuilt composable lambdas for the movie screen. The first paints a full-size box in
 * the theme background color while a Coil subcompose image is loading. The second emits the
 * content row of the watch button. Each body first checks the changed bitmask and the composer's
 * skipping flag, then either skips the whole group or emits its UI. The second lambda builds a row
 * layout node by hand: it starts a reusable node, creates or reuses it, applies measure policy,
 * composition locals, key hash and modifier, emits the icon, spacer and label as children, then
 * closes the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImagePainter
import coil.compose.RealSubcomposeAsyncImageScope
import com.renbetia.androidtv.R
import com.renbetia.androidtv.ui.general.compose

/**
 * Singleton composable лямбда-выражения экрана фильма. Хранение их в одном объекте позволяет
 * переиспользовать тот же экземпляр лямбды при рекомпозициях.
 */
object ComposableSingletonsMovieViewKt {
    /**
     * Лямбда, используемая для рендера состояния загрузки изображения при использовании Coil.
     * Отображает Box на весь размер с фоновым цветом темы, пока изображение не станет доступным.
     */
    @JvmField
    val lambda_1: ComposableLambda = ComposableLambdaImpl(
        32849422,
        false,
        { scope: RealSubcomposeAsyncImageScope,
          loading: AsyncImagePainter.State.Loading,
          composer: ComposerImpl, changed: Int ->
            if ((changed and 0x81) == 128 && composer.skipping) {
                // Skip only when the mask gives exactly 128 and the composer allows skipping:
                // changed = 128 gives 128 and 0x81 = 128, so the group is skipped, while changed =
                // 129 gives 129 and the box is composed again.
                composer.skipToGroupEnd()
            } else {
                // The box has no content; it fills all space offered by the image slot and paints
                // it in the current theme background color as a rectangle, so the area is not
                // blank until the image arrives.
                composer.compose { Box(
                    Modifier.fillMaxSize().background(
                        MaterialTheme.colorScheme.background,
                        RectangleShape,
                    ),
                )
                }
            }
        },
    )

    /**
     * Лямбда, используемая внутри кнопки “Смотреть”, для отображения её содержимого —
     * иконки воспроизведения и метки.
     */
    @JvmField
    val lambda_2: ComposableLambda = ComposableLambdaImpl(
        -377100600,
        false,
        { rowScope: RowScopeInstance, composer: ComposerImpl, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                // Same pattern with mask 0x11: changed = 16 skips when the composer is skipping,
                // while changed = 17 or 0 gives 17 or 0 and the row is rebuilt.
                composer.skipToGroupEnd()
            } else {
                // Row с центрированием: узел разметки создаётся и настраивается вручную
                val policy = RowMeasurePolicy(
                    Arrangement.Center,
                    Alignment.CenterVertically,
                )
                // The key hash and locals map are read before startReusableNode and applied to the
                // node once it is created or reused.
                val compoundKeyHash = composer.compoundKeyHash
                val map = composer.currentCompositionLocalMap
                // Resolves the empty modifier against this composer; the result is set on the node
                // after its other properties.
                val modifier: Modifier = composer.materialize(Modifier.Companion)
                val constructor = ComposeUiNode.Companion.Constructor
                // Starts a reusable node group; this branch must reach endNode at its end, or the
                // composer's node stack stays unbalanced.
                composer.startReusableNode()
                // On first composition the node does not exist yet, so it is created from the UI
                // node constructor; on recomposition the existing node is reused instead.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Updater.set calls the setter only when the node is being inserted or the value
                // differs from the stored one, so an unchanged policy or locals map causes no node
                // update.
                Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The hash is kept as a remembered value: the setter runs on insert or when the
                // stored hash differs, and the stored value is updated first so the next pass
                // compares against the new hash.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    composer.updateRememberedValue(compoundKeyHash); composer.apply(compoundKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.Companion.SetModifier)
                // Children emitted between node start and endNode become children of this row,
                // centered horizontally and vertically in this order: icon, 5 dp gap, label; the
                // icon has no content description and is tinted with the current content color.
                composer.compose { Icon(
                    Icons.Filled.PlayArrow,
                    null,
                    Modifier,
                    LocalContentColor.current,
                )
                }
                composer.compose { Spacer(
                    Modifier.width(5.dp),
                )
                }
                // Label in Jura bold at 18 sp; the positional arguments leave color, weight, style
                // and spacing unspecified, turn soft wrap off, clip overflow, and allow between 1
                // and Int.MAX_VALUE lines.
                composer.compose { Text(
                    "Смотреть",
                    Modifier,
                    Color.Unspecified,
                    18.sp,
                    null,
                    null,
                    FontFamily(Font(R.font.jura_bold)),
                    TextUnit.Unspecified,
                    null,
                    null,
                    TextUnit.Unspecified,
                    TextOverflow.Clip,
                    false,
                    Int.MAX_VALUE,
                    1,
                    {},
                    TextStyle.Default,
                )
                }
                // Closes the row node opened by startReusableNode, after all three children are
                // emitted.
                composer.endNode()
            }
        },
    )
}
