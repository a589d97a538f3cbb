@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.privacysandbox.ads.adservices.java.internal.`CoroutineAdapterKt$$ExternalSyntheticLambda0`
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import androidx.tv.material3.IconKt
import com.renbetia.androidtv.R
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulse
import com.renbetia.androidtv.ui.movie_player.components.`VideoPlayerPulseKt$$ExternalSyntheticLambda0`
import com.renbetia.androidtv.ui.movie_player.components.`VideoPlayerPulseKt$rememberVideoPlayerPulseState$2$1$1`
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulseState
import kotlin.math.MathKt

/**
 * This draws a full-size box with an optional 48 dp spinner in the center and a row holding a back
 * icon at the left and a forward icon at the right. Each icon shows only while the pulse type
 * matches.
 */
fun VideoPlayerPulse(state: VideoPlayerPulseState, showProgress: Boolean, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(1932541091)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(showProgress)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // There are no default parameters here, but the defaults group must still be opened and
        // closed.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val modifier: Modifier = Modifier
        val fillWholeMaxSize: FillElement = SizeKt.FillWholeMaxSize
        val invoke: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compoundHashKey: Int = composer.compoundKeyHash
        val compositionLocalMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier: Modifier = Actual_jvmKt.materializeModifier(composer, fillWholeMaxSize)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        AnchoredGroupPath.set_impl(composer, invoke, setMeasurePolicy)
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        AnchoredGroupPath.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundHashKey) {
            `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey, composer, compoundHashKey, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        AnchoredGroupPath.set_impl(composer, materializedModifier, setModifier)
        composer.startReplaceGroup(545918301)
        if (showProgress) {
            val secondary: Long = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getSecondary_0d7_KjU()
            ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(modifier, 48f), secondary, 0.0f, 0L, 0, composer, 6)
        }
        composer.end(false)
        val fillWidth: Modifier = SizeKt.fillMaxWidth(modifier, 1.0f)
        val rowMeasurePolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
        val compoundHashKey2: Int = composer.compoundKeyHash
        val compositionLocalMap2: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier2: Modifier = Actual_jvmKt.materializeModifier(composer, fillWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, compositionLocalMap2, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != compoundHashKey2) {
            `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey2, composer, compoundHashKey2, setCompositeKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, materializedModifier2, setModifier)
        // Each side area is 120 dp wide, with 60 dp of padding on its outer edge. The icon is
        // wrap-centered in an 88 dp box and sized to 48 dp.
        val iconAreaWidth = 120f
        val iconAreaPadding = 60f
        val padding: Modifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.width_3ABfNKs(modifier, iconAreaWidth), iconAreaPadding, 0.0f, 0.0f, 0.0f, 14)
        val invoke2: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
        val compoundHashKey3: Int = composer.compoundKeyHash
        val compositionLocalMap3: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier3: Modifier = Actual_jvmKt.materializeModifier(composer, padding)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, invoke2, setMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, compositionLocalMap3, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != compoundHashKey3) {
            `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey3, composer, compoundHashKey3, setCompositeKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, materializedModifier3, setModifier)
        composer.startReplaceGroup(-928972796)
        if ((state.`_type$delegate`.value as VideoPlayerPulse.Type) == VideoPlayerPulse.Type.BACK) {
            IconKt.Icon_ww6aTOc(MathKt.vectorResource(R.drawable.ic_replay_10, composer), null,
                SizeKt.size_3ABfNKs(SizeKt.`wrapContentSize$default`(SizeKt.size_3ABfNKs(modifier, 88f), null, 3), 48f),
                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getOnSurface_0d7_KjU(), composer, 432, 0)
        }
        composer.end(false)
        // This closes the left icon box. The row and the outer box are still open.
        composer.end(true)
        // The weighted spacer takes the width between the two side areas, which pushes them to the
        // edges.
        OffsetKt.Spacer(composer, `CoroutineAdapterKt$$ExternalSyntheticLambda0`.`weight$default`(modifier))
        val padding2: Modifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.width_3ABfNKs(modifier, iconAreaWidth), 0.0f, 0.0f, iconAreaPadding, 0.0f, 11)
        val invoke3: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
        val compoundHashKey4: Int = composer.compoundKeyHash
        val compositionLocalMap4: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier4: Modifier = Actual_jvmKt.materializeModifier(composer, padding2)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        AnchoredGroupPath.set_impl(composer, invoke3, setMeasurePolicy)
        AnchoredGroupPath.set_impl(composer, compositionLocalMap4, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != compoundHashKey4) {
            `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey4, composer, compoundHashKey4, setCompositeKeyHash)
        }
        AnchoredGroupPath.set_impl(composer, materializedModifier4, setModifier)
        composer.startReplaceGroup(-928950872)
        if ((state.`_type$delegate`.value as VideoPlayerPulse.Type) == VideoPlayerPulse.Type.FORWARD) {
            IconKt.Icon_ww6aTOc(MathKt.vectorResource(R.drawable.ic_forward_10, composer), null,
                SizeKt.size_3ABfNKs(SizeKt.`wrapContentSize$default`(SizeKt.size_3ABfNKs(modifier, 88f), null, 3), 48f),
                (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getOnSurface_0d7_KjU(), composer, 432, 0)
        }
        composer.end(false)
        // These close the right icon box, the row and the outer box, in that order, matching the
        // order in which the nodes were started.
        composer.end(true)
        composer.end(true)
        composer.end(true)
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = `VideoPlayerPulseKt$$ExternalSyntheticLambda0`(state, showProgress, changed)
    }
}

/**
 * The pulse state is created once per call site. Its effect is keyed on that same instance, so the
 * effect runs for as long as the state stays in composition.
 */
fun rememberVideoPlayerPulseState(composer: ComposerImpl): VideoPlayerPulseState {
    composer.startReplaceGroup(-116771581)
    composer.startReplaceGroup(822480424)
    var cacheValue: Any? = composer.rememberedValue()
    val empty = Composer.Empty
    if (cacheValue === empty) {
        cacheValue = VideoPlayerPulseState()
        composer.updateRememberedValue(cacheValue)
    }
    val videoPlayerPulseState: VideoPlayerPulseState = cacheValue as VideoPlayerPulseState
    composer.end(false)
    composer.startReplaceGroup(-233557517)
    val stateChanged: Boolean = composer.changedInstance(videoPlayerPulseState)
    var cacheValue2: Any? = composer.rememberedValue()
    if (stateChanged || cacheValue2 === empty) {
        cacheValue2 = `VideoPlayerPulseKt$rememberVideoPlayerPulseState$2$1$1`(videoPlayerPulseState, null)
        composer.updateRememberedValue(cacheValue2)
    }
    val pulseEffect = cacheValue2 as Function2<*, *, *>
    composer.end(false)
    AnchoredGroupPath.LaunchedEffect(composer, videoPlayerPulseState, pulseEffect)
    composer.end(false)
    return videoPlayerPulseState
}
