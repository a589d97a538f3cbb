/*
 * Holds one prebuilt composable lambda for the series screen, which emits the content row of the
 * continue-watching button. Its body skips the group when the changed bitmask and the composer's
 * skipping flag allow it. Otherwise it builds a centered row layout node by hand, setting measure
 * policy, composition locals, key hash and modifier. It then emits a play icon, a 5 dp spacer and
 * the label as children before closing the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ComposerImpl
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import androidx.tv.material3.LocalContentColor
import com.renbetia.androidtv.R
import com.renbetia.androidtv.ui.general.compose
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Singleton composable лямбды экрана сериала. Один экземпляр лямбды переиспользуется при
 * каждой композиции.
 */
object ComposableSingletonsSeriesViewKt {
    /**
     * Лямбда для содержимого кнопки на экране сериала. Рендерит ряд: иконку воспроизведения и
     * текст «Продолжить просмотр».
     */
    @JvmField
    val lambda_1: ComposableLambda = ComposableLambdaImpl(
        447229605,
        false,
        { rowScope: RowScopeInstance, composer: ComposerImpl, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                // Skip check: changed = 16 gives 16 and 0x11 = 16, so the group is skipped if the
                // composer is skipping; changed = 17 gives 17 and the row is composed again.
                composer.skipToGroupEnd()
            } else {
                // Row с центрированием: узел разметки создаётся и настраивается вручную
                val policy = RowMeasurePolicy(
                    Arrangement.Center,
                    Alignment.CenterVertically,
                )
                // Hash, locals and modifier are read before the node starts and applied to it
                // after it is created or reused.
                val compoundKeyHash = composer.compoundKeyHash
                val map = composer.currentCompositionLocalMap
                val modifier: Modifier = composer.materialize(Modifier.Companion)
                val constructor = ComposeUiNode.Companion.Constructor
                // Opens a reusable node that endNode below closes; the two calls must stay paired.
                composer.startReusableNode()
                // A new node is created only while inserting; on recomposition the existing one is
                // reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Updater.set calls the setter only on insert or when the value changed since the
                // last pass.
                Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The stored hash is updated before the setter runs, so a later pass with the same
                // hash skips the setter.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    composer.updateRememberedValue(compoundKeyHash); composer.apply(compoundKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.Companion.SetModifier)
                // Emitted between node start and end, the icon, spacer and text become the row's
                // children in that order; the icon uses the current content color and has no
                // description.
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
                // Label in Jura bold at 18 sp with soft wrap off, overflow clipped, and a line
                // limit of Int.MAX_VALUE with a minimum of 1.
                composer.compose { Text(
                    "Продолжить просмотр",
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
                // Closes the row node, after all three children are emitted.
                composer.endNode()
            }
        },
    )
}
