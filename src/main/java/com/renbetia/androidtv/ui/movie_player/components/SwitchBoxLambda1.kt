/*
 * Renders one of two composable bodies, chosen by classId. When classId is 0, it draws an
 * outlined, pill-shaped switch track inside a BoxScope, with a round knob that slides on a spring
 * animation and carries a play or pause mark. For any other value, it fills a lazy grid item with
 * either a progress spinner or an effect that calls a load callback. Both branches drive
 * ComposerImpl directly, so every start call must be closed by an end call in reverse order. The
 * two constructor values mean different things per branch: isFocusedDelegate is a focus
 * MutableState for the switch but a callback for the grid item, and isAutoOn picks the switch
 * position or the spinner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.LocalColorScheme
import androidx.tv.material3.LocalContentColor

import com.renbetia.androidtv.ui.general.compose

import com.renbetia.androidtv.R
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.runtime.AnchoredGroupPath
import androidx.tv.material3.ColorScheme

/**
 * The parameters are untyped so one class can act as either a BoxScope content lambda or a grid
 * item lambda. Each argument is cast inside invoke, so passing the wrong receiver or delegate type
 * for the chosen classId throws ClassCastException.
 */
class SwitchBoxLambda1(
    @JvmField val classId: Int,
    @JvmField val isFocusedDelegate: Any,
    @JvmField val isAutoOn: Boolean
) : Function3<Any, Any, Any, Any> {

    /**
     * Takes the scope receiver, the composer and an integer of changed flags, and always returns
     * Unit.
     */
    override fun invoke(receiver: Any, composer: Any, lastChild: Any): Any {
        return when (classId) {
            0 -> {
                val receiver = receiver as BoxScope
                val composer = composer as ComposerImpl
                val lastChild = (lastChild as Number).toInt()

                // When the masked flags equal 0x10 and the composer reports it may skip, the whole
                // group keeps its previous output and nothing below runs.
                if ((lastChild and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The track fills the box, inset 4dp left and right and 10dp top and bottom.
                    val trackSizeModifier = Modifier.fillMaxSize().padding(4.dp, 10.dp)

                    val switchTrackShape = CircleShape
                    // Starts as the ambient content colour for the border stroke and is reassigned
                    // further down for the mark's disc.
                    var markColor = composer.consume(LocalContentColor)
                    val switchTrackBorderStroke = SolidColor(markColor)

                    // Clipping after the border keeps the knob and mark inside the circle shape of
                    // the track.
                    val trackBorderModifier = trackSizeModifier.border(1.dp, switchTrackBorderStroke, switchTrackShape).clip(
                        switchTrackShape
                    )

                    //Track

                    val trackPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val trackKeyHash = composer.compoundKeyHash
                    val trackLocals: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val trackMaterialized = composer.materialize(trackBorderModifier)
                    // Emits the track's layout node: it is created on first composition and reused
                    // afterwards. The measure policy and locals are set on every pass, but the key
                    // hash is written only when inserting or when it differs from the remembered
                    // one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(trackPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(trackLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != trackKeyHash) {
                        composer.updateRememberedValue(trackKeyHash); composer.apply(trackKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(trackMaterialized, ComposeUiNode.SetModifier)

                    // The transition follows isAutoOn, so a new parameter value becomes the target
                    // state that the animated offset moves toward.
                    val switchTrackState = composer.composeValue { updateTransition(isAutoOn, "switch_transition") }
                    val currentState = switchTrackState.currentState
                    composer.startReplaceGroup(-1461149886)
                    val initialOffset = if (currentState) 12f else 0.2f
                    composer.end(false)
                    val targetState = switchTrackState.targetState
                    composer.startReplaceGroup(-1461149886)
                    val targetOffset = if (targetState) 12f else 0.2f
                    composer.end(false)
                    composer.startReplaceGroup(1518233799)
                    // A damping ratio of 0.5 is underdamped, so with stiffness 200 the knob
                    // overshoots slightly before settling.
                    val switchTrackSpring = spring<Float>(0.5f, 200f)
                    composer.end(false)
                    // Maps the state to an offset in dp: on gives 12f, off gives 0.2f. Reading
                    // .value makes this composition track every animation frame.
                    val switchTrackXOffset = composer.composeValue { switchTrackState.animateFloat({ switchTrackSpring }, "switch_offset") { if (it) 12f else 0.2f }.value }

                    // The offset is applied before the padding, so the knob moves as a whole.
                    // aspectRatio 1 makes it square within the track height, and the clip turns
                    // that square into a circle filled with the content colour.
                    val knobModifier = Modifier.offset(switchTrackXOffset.dp).padding(2.dp).clip(switchTrackShape).aspectRatio(1f).background(
                        composer.consume(LocalContentColor),
                        RectangleShape
                    )

                    // This second node stays open until the first end(true) below, so the mark
                    // image becomes a child of the knob.
                    val knobPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val knobKeyHash = composer.compoundKeyHash
                    val knobLocals: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
                    val knobMaterialized = composer.materialize(knobModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(knobPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(knobLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != knobKeyHash) {
                        composer.updateRememberedValue(knobKeyHash); composer.apply(knobKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(knobMaterialized, ComposeUiNode.SetModifier)

                    //Track mark

                    val switchTrackMark: Painter
                    // On shows the play drawable and off shows the pause drawable. Each sits in
                    // its own replace group so toggling swaps the painter without mismatching
                    // slots.
                    if (isAutoOn) {
                        composer.startReplaceGroup(711422682)
                        switchTrackMark = composer.composeValue { painterResource(R.drawable.ic_play_arrow) }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(711424821)
                        switchTrackMark = composer.composeValue { painterResource(R.drawable.ic_pause) }
                        composer.end(false)
                    }
                    // Reading the state's value subscribes this composition to focus changes: the
                    // disc is white when focused and dark grey otherwise.
                    markColor = if ((isFocusedDelegate as MutableState<*>).value as Boolean) Color.White else Color.DarkGray
                    // The placeholder marks keep their own colours (on green, off red) on a disc of that colour.
                    composer.compose { Image(
                        switchTrackMark, null,
                        Modifier.size(SwitchDefaults.IconSize).background(
                        markColor,
                        CircleShape)
                    ) }
                    // Closes the knob node first and then the track node, matching the two
                    // startReusableNode calls in reverse order.
                    composer.end(true)
                    composer.end(true)
                }

                Unit
            }
            else -> {
                // Reached for every classId other than 0, so the receiver must be a lazy grid item
                // scope.
                val receiver = receiver as LazyGridItemScopeImpl
                val composer = composer as ComposerImpl
                val lastChild = (lastChild as Number).toInt()

                if ((lastChild and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isAutoOn) {
                        composer.startReplaceGroup(258899746)
                        // While isAutoOn is true, the spinner uses the onSurface colour of the TV
                        // colour scheme.
                        val indicatorColor = composer.consume(LocalColorScheme)
                            .onSurface
                        // A fixed 68dp indeterminate spinner.
                        composer.compose { CircularProgressIndicator(
                            Modifier.size(68.dp),
                            indicatorColor,
                        ) }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(259153636)
                        composer.startReplaceGroup(-684375311)
                        val onLoad = isFocusedDelegate as Function0<*>
                        // True when the callback instance differs from the one recorded on the
                        // previous composition.
                        val changed = composer.changed(onLoad)
                        var effectBlock = composer.rememberedValue()
                        // The effect block is only rebuilt when the callback changes
                        if (changed || effectBlock === Composer.Empty) {
                            // Wraps the plain callback in a suspend block so LaunchedEffect can
                            // run it in its coroutine.
                            val loadNext: suspend CoroutineScope.() -> Unit = { onLoad() }
                            effectBlock = loadNext
                            composer.updateRememberedValue(effectBlock)
                        }
                        composer.end(false)
                        // Keyed on Unit, so the effect launches once when it enters composition
                        // and is cancelled when isAutoOn turns true and this group leaves.
                        composer.compose { LaunchedEffect(Unit, effectBlock as suspend CoroutineScope.() -> Unit) }
                        composer.end(false)
                    }
                }

                Unit
            }
        }
    }

}
