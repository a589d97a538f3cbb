package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.privacysandbox.ads.adservices.java.internal.`CoroutineAdapterKt$$ExternalSyntheticLambda0`
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import androidx.tv.material3.ContentColorKt

import coil.size.Dimension

import com.renbetia.androidtv.R
import com.renbetia.androidtv.ui.history_screen.`HistoryItemKt$HistoryGroupItems$1$2$1$3$1$1`

/**
 * One Function3 serves two composable bodies, picked by classId. The type of isFocusedDelegate
 * depends on the branch: a MutableState holding a Boolean for 0, a Function0 otherwise. A mismatch
 * throws ClassCastException.
 */
class SwitchBoxLambda1(
    @JvmField val classId: Int,
    @JvmField val isFocusedDelegate: Any,
    @JvmField val isAutoOn: Boolean
) : Function3<Any, Any, Any, Any> {

    override fun invoke(receiver: Any, composer: Any, lastChild: Any): Any {
        // Only 0 builds the switch. Every other id, not just 1, takes the grid-item branch.
        return when (classId) {
            0 -> {
                val receiver = receiver as BoxScope
                val composer = composer as ComposerImpl
                val lastChild = (lastChild as Number).toInt()

                // When the changed bits report no changed argument and the composer may skip, the
                // previous output is reused and nothing below runs.
                if ((lastChild and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val boxSize = OffsetKt.padding_VpY3zN4(SizeKt.FillWholeMaxSize, 4f, 10f)

                    val switchTrackShape = RoundedCornerShapeKt.CircleShape
                    // The content color is read once for the track border. markColor is reassigned
                    // later for the icon, but the border keeps this first value.
                    var markColor = (composer.consume(ContentColorKt.LocalContentColor) as Color).value
                    val switchTrackBorderStroke = SolidColor(markColor)

                    // The clip comes after the border, so the knob and icon are cut to the same
                    // circle as the track.
                    val switchTrackColor = ClipKt.clip(
                        boxSize.then(BorderModifierNodeElement(1f, switchTrackBorderStroke, switchTrackShape)),
                        switchTrackShape
                    )

                    //Track

                    val trackPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val trackKeyHash = composer.compoundKeyHash
                    val trackLocals = composer.currentCompositionLocalScope()
                    val trackModifier = Actual_jvmKt.materializeModifier(composer, switchTrackColor)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(`ComposeUiNode$Companion`.Constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, trackPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, trackLocals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    // The key hash is written only on first insertion or when the stored value
                    // differs, which avoids redundant node updates.
                    if (composer.inserting || composer.rememberedValue() != trackKeyHash) {
                        `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(
                            trackKeyHash, composer, trackKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash
                        )
                    }
                    AnchoredGroupPath.set_impl(composer, trackModifier, `ComposeUiNode$Companion`.SetModifier)

                    // The transition follows isAutoOn, so toggling it animates the knob between
                    // its two positions.
                    val switchTrackState = TransitionKt.updateTransition(isAutoOn, "switch_transition", composer, 48)
                    val currentState = switchTrackState.transitionState.currentState as Boolean
                    composer.startReplaceGroup(-1461149886)
                    // On maps to a 12 offset and off to 0.2. Turning auto on moves the knob from
                    // 0.2 to 12.
                    val initialOffset = if (currentState) 12f else 0.2f
                    composer.end(false)
                    val targetState = switchTrackState.`targetState$delegate`.value as Boolean
                    composer.startReplaceGroup(-1461149886)
                    val targetOffset = if (targetState) 12f else 0.2f
                    composer.end(false)
                    composer.startReplaceGroup(1518233799)
                    // Damping ratio 0.5 with stiffness 200 gives a soft spring that overshoots
                    // slightly.
                    val switchTrackSpring = AnimatableKt.`spring$default`(0.5f, 200f, null, 4)
                    composer.end(false)
                    val switchTrackXOffset = (TransitionKt.createTransitionAnimation(
                        switchTrackState, initialOffset, targetOffset, switchTrackSpring, composer, 196608
                    ).`value$delegate`.value as Number).toFloat()

                    // Modifier order matters: offset, then 2 of padding, then a circular clip,
                    // then a 1:1 aspect ratio. The result is a round knob that slides
                    // horizontally. The background uses a rectangle shape because the clip already
                    // makes it round.
                    val knobModifier = ImageKt.background_bw27NRU(
                        OffsetKt.`aspectRatio$default`(
                            ClipKt.clip(
                                OffsetKt.padding_3ABfNKs(OffsetKt.`offset_VpY3zN4$default`(switchTrackXOffset), 2f),
                                switchTrackShape
                            ),
                            1f
                        ),
                        (composer.consume(ContentColorKt.LocalContentColor) as Color).value,
                        ColorKt.RectangleShape
                    )

                    val knobPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val knobKeyHash = composer.compoundKeyHash
                    val knobLocals = composer.currentCompositionLocalScope()
                    val knobMaterialized = Actual_jvmKt.materializeModifier(composer, knobModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(`ComposeUiNode$Companion`.Constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, knobPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, knobLocals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != knobKeyHash) {
                        `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(
                            knobKeyHash, composer, knobKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash
                        )
                    }
                    AnchoredGroupPath.set_impl(composer, knobMaterialized, `ComposeUiNode$Companion`.SetModifier)

                    //Track mark

                    val switchTrackMark: Painter
                    // The icon follows isAutoOn directly rather than the transition, so it swaps
                    // at once while the knob is still moving. Separate group keys keep each
                    // painter's remembered state apart.
                    if (isAutoOn) {
                        composer.startReplaceGroup(711422682)
                        switchTrackMark = Dimension.painterResource(R.drawable.ic_play_arrow, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(711424821)
                        switchTrackMark = Dimension.painterResource(R.drawable.ic_pause, composer, 0)
                        composer.end(false)
                    }
                    // Focus only changes the icon tint: white when focused, dark gray otherwise.
                    markColor = if ((isFocusedDelegate as MutableState<*>).value as Boolean) Color.White else Color.DarkGray
                    IconKt.Icon_ww6aTOc(
                        switchTrackMark,
                        SizeKt.size_3ABfNKs(`Modifier$Companion`.`$$INSTANCE`, SwitchDefaults.IconSize),
                        markColor,
                        composer,
                        48
                    )
                    // The first end closes the knob node and the second closes the track node. The
                    // icon is a child of the knob, so it moves with it.
                    composer.end(true)
                    composer.end(true)
                }

                Unit
            }
            else -> {
                val receiver = receiver as LazyGridItemScopeImpl
                val composer = composer as ComposerImpl
                val lastChild = (lastChild as Number).toInt()

                if ((lastChild and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // While auto is on, a 68-sized spinner is shown in the onSurface color.
                    // Otherwise an effect is launched with the callback.
                    if (isAutoOn) {
                        composer.startReplaceGroup(258899746)
                        val indicatorColor = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme)
                            .getOnSurface_0d7_KjU()
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                            SizeKt.size_3ABfNKs(`Modifier$Companion`.`$$INSTANCE`, 68f),
                            indicatorColor,
                            0f,
                            0L,
                            0,
                            composer,
                            6
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(259153636)
                        composer.startReplaceGroup(-684375311)
                        val onLoad = isFocusedDelegate as Function0<*>
                        val changed = composer.changed(onLoad)
                        var effectBlock = composer.rememberedValue()
                        // The effect block is only rebuilt when the callback changes
                        if (changed || effectBlock === `Composer$Companion`.Empty) {
                            effectBlock = `HistoryItemKt$HistoryGroupItems$1$2$1$3$1$1`(onLoad, null)
                            composer.updateRememberedValue(effectBlock)
                        }
                        composer.end(false)
                        // The effect is keyed on Unit. It launches once when this branch enters
                        // composition and is not restarted when the remembered block is rebuilt
                        // for a new callback.
                        AnchoredGroupPath.LaunchedEffect(composer, Unit, effectBlock as Function2<*, *, *>)
                        composer.end(false)
                    }
                }

                Unit
            }
        }
    }

}
