/*
 * Draws the seek pulse over the player and holds its state. VideoPlayerPulse drives the Compose
 * runtime directly to build a full-size Box holding an optional spinner and a Row of two icon
 * boxes, opening and closing each group and node in strict nesting order.
 * rememberVideoPlayerPulseState keeps one VideoPlayerPulseState per call site and starts its
 * observe loop in a LaunchedEffect. Setting type shows the matching icon, and observe returns it
 * to NONE one second after the last set. If the effect is not running, the icon never clears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.tv.material3.LocalColorScheme
import androidx.tv.material3.Icon
import com.renbetia.androidtv.R
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.renbetia.androidtv.ui.general.compose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.tv.material3.ColorScheme

/**
 * This draws a full-size box with an optional 48 dp spinner in the center and a row holding a back
 * icon at the left and a forward icon at the right. Each icon shows only while the pulse type
 * matches.
 */
fun VideoPlayerPulse(state: VideoPlayerPulseState, showProgress: Boolean, composer: ComposerImpl, changed: Int) {
    // Every start call in this body needs a matching end before endRestartGroup, or the slot
    // table's group structure no longer lines up on the next recomposition.
    composer.startRestartGroup(1932541091)
    // Bits 1 and 2 carry state's change flag: when the caller leaves them unset, the instance is
    // compared here, 4 meaning changed and 2 meaning the same; otherwise the caller's bits are
    // kept as they are.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 4 and 5 do the same for showProgress: 32 changed, 16 the same.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(showProgress)) 32 else 16)
    }
    // The mask tests bit 0 and the "same" bit of each parameter. Example: both unchanged gives 2
    // or 16 = 18, which matches, so the body is skipped if the composer allows it. A changed
    // showProgress gives 2 or 32 = 34, and 34 and 0x13 = 2, so the body runs.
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
        // The plain Modifier that every child chain below starts from.
        val modifier: Modifier = Modifier
        val fillWholeMaxSize: Modifier = Modifier.fillMaxSize()
        // A centred Box policy without propagated minimum constraints, shared by the outer node.
        val boxMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compoundHashKey: Int = composer.compoundKeyHash
        val compositionLocalMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        // Composed modifier elements are resolved against this composer before the node receives
        // the chain.
        val materializedModifier: Modifier = composer.materialize(fillWholeMaxSize)
        val constructor = ComposeUiNode.Constructor
        // On the first composition a new layout node is created; afterwards the existing node at
        // this position is reused and only updated.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set only writes to the node when the value differs from the one last set.
        Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(compositionLocalMap, setResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The last key hash is kept in the slot table, so the node's key is only reapplied when
        // the node is new or the hash has moved.
        if (composer.inserting || composer.rememberedValue() != compoundHashKey) {
            composer.updateRememberedValue(compoundHashKey); composer.apply(compoundHashKey, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materializedModifier, setModifier)
        // Wrapping the conditional spinner in its own replace group keeps later slots in the same
        // place whether or not it is drawn.
        composer.startReplaceGroup(545918301)
        if (showProgress) {
            // The spinner takes the TV theme's secondary colour, read straight from the
            // composition local.
            val secondary = composer.consume(LocalColorScheme).secondary
            composer.compose { CircularProgressIndicator(modifier.size(48.dp), secondary) }
        }
        composer.end(false)
        val fillWidth: Modifier = modifier.fillMaxWidth()
        // SpaceBetween with vertical centring; together with the weighted spacer this puts the two
        // icon areas at opposite edges.
        val rowMeasurePolicy: RowMeasurePolicy = RowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically)
        val compoundHashKey2: Int = composer.compoundKeyHash
        val compositionLocalMap2: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier2: Modifier = composer.materialize(fillWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(compositionLocalMap2, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != compoundHashKey2) {
            composer.updateRememberedValue(compoundHashKey2); composer.apply(compoundHashKey2, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materializedModifier2, setModifier)
        // Each side area is 120 dp wide, with 60 dp of padding on its outer edge. The icon is
        // wrap-centered in an 88 dp box and sized to 48 dp.
        val iconAreaWidth = 120f
        val iconAreaPadding = 60f
        // Start padding leaves 120 − 60 = 60 dp for content, less than the 88 dp the icon asks
        // for, so that box is held to 60 dp and the 48 dp icon sits centred inside it.
        val backIconAreaModifier: Modifier = modifier.width(iconAreaWidth.dp).padding(start = iconAreaPadding.dp)
        val backIconMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
        val compoundHashKey3: Int = composer.compoundKeyHash
        val compositionLocalMap3: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier3: Modifier = composer.materialize(backIconAreaModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(backIconMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(compositionLocalMap3, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != compoundHashKey3) {
            composer.updateRememberedValue(compoundHashKey3); composer.apply(compoundHashKey3, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materializedModifier3, setModifier)
        // The replace group lets the back icon come and go without disturbing the slots after it.
        composer.startReplaceGroup(-928972796)
        // Only BACK shows this icon; FORWARD and NONE leave the box empty but keep its width.
        if (state.type == VideoPlayerPulse.Type.BACK) {
            composer.compose { Icon(ImageVector.vectorResource(R.drawable.ic_replay_10), null,
                modifier.size(88.dp).wrapContentSize().size(48.dp),
                LocalColorScheme.current.onSurface) }
        }
        composer.end(false)
        // This closes the left icon box. The row and the outer box are still open.
        composer.end(true)
        // The weighted spacer takes the width between the two side areas, which pushes them to the
        // edges.
        composer.compose { Spacer(with(RowScopeInstance) { modifier.weight(1f) }) }
        // Mirrors the back area, with the padding on the end edge so the icon stays off the right
        // border.
        val forwardIconAreaModifier: Modifier = modifier.width(iconAreaWidth.dp).padding(end = iconAreaPadding.dp)
        val forwardIconMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
        val compoundHashKey4: Int = composer.compoundKeyHash
        val compositionLocalMap4: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier4: Modifier = composer.materialize(forwardIconAreaModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(forwardIconMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(compositionLocalMap4, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != compoundHashKey4) {
            composer.updateRememberedValue(compoundHashKey4); composer.apply(compoundHashKey4, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materializedModifier4, setModifier)
        composer.startReplaceGroup(-928950872)
        // Only FORWARD shows the right icon.
        if (state.type == VideoPlayerPulse.Type.FORWARD) {
            composer.compose { Icon(ImageVector.vectorResource(R.drawable.ic_forward_10), null,
                modifier.size(88.dp).wrapContentSize().size(48.dp),
                LocalColorScheme.current.onSurface) }
        }
        composer.end(false)
        // These close the right icon box, the row and the outer box, in that order, matching the
        // order in which the nodes were started.
        composer.end(true)
        composer.end(true)
        composer.end(true)
    }
    // A null scope means nothing in this body was read in a way that needs a restart. Otherwise
    // the scope re-invokes the function with the same arguments; changed or 1 sets bit 0, which
    // survives into dirty and fails the skip test, so a restart always runs the body.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { c, _ -> VideoPlayerPulse(state, showProgress, c as ComposerImpl, changed or 1) }
    }
}

/**
 * The pulse state is created once per call site. Its effect is keyed on that same instance, so the
 * effect runs for as long as the state stays in composition.
 */
fun rememberVideoPlayerPulseState(composer: ComposerImpl): VideoPlayerPulseState {
    // The outer group wraps both remembered values and the effect, and is closed by the final end
    // before the return.
    composer.startReplaceGroup(-116771581)
    composer.startReplaceGroup(822480424)
    // On first composition the slot holds Composer.Empty, so a new state is stored; later
    // compositions read back the same instance.
    var cacheValue: Any? = composer.rememberedValue()
    val empty = Composer.Empty
    if (cacheValue === empty) {
        cacheValue = VideoPlayerPulseState()
        composer.updateRememberedValue(cacheValue)
    }
    val videoPlayerPulseState: VideoPlayerPulseState = cacheValue as VideoPlayerPulseState
    composer.end(false)
    composer.startReplaceGroup(-233557517)
    // The effect lambda is rebuilt only if the state instance differs from the one last seen here,
    // or on first composition, so it always captures the current state.
    val stateChanged: Boolean = composer.changedInstance(videoPlayerPulseState)
    var cacheValue2: Any? = composer.rememberedValue()
    if (stateChanged || cacheValue2 === empty) {
        val observePulse: suspend CoroutineScope.() -> Unit = { videoPlayerPulseState.observe() }
        cacheValue2 = observePulse
        composer.updateRememberedValue(cacheValue2)
    }
    val pulseEffect = cacheValue2 as Function2<*, *, *>
    composer.end(false)
    // Keyed on the state instance, the effect restarts only if that instance changes and is
    // cancelled when this call leaves composition.
    composer.compose { LaunchedEffect(videoPlayerPulseState, pulseEffect as suspend CoroutineScope.() -> Unit) }
    composer.end(false)
    return videoPlayerPulseState
}

/** Holds the pulse types; the function of the same name draws the pulse. */
object VideoPlayerPulse {
    /**
     * NONE is the resting value and shows neither icon.
     */
    enum class Type { FORWARD, BACK, NONE }
}

/** The pulse shown after a seek: type is set by the seek and goes back to NONE after a second. */
class VideoPlayerPulseState {
    /**
     * Snapshot state, so composables reading type recompose when it changes.
     */
    private var _type by mutableStateOf(VideoPlayerPulse.Type.NONE)
    /**
     * Conflated: trySend never suspends and at most one pending signal is kept, so rapid seeks
     * collapse into one.
     */
    private val resets = Channel<Unit>(Channel.CONFLATED)

    var type: VideoPlayerPulse.Type
        get() = _type
        set(value) {
            _type = value
            // Every write sends a signal, including a write of NONE, and each signal restarts the
            // one-second timer in observe.
            resets.trySend(Unit)
        }

    suspend fun observe() {
        // collectLatest cancels a running delay when a new signal arrives. Example: sets at 0 s
        // and 0.6 s clear the type at about 1.6 s, not 1 s. Runs until the calling coroutine is
        // cancelled.
        resets.consumeAsFlow().collectLatest {
            delay(1000)
            // Writes the backing field, not type, so clearing does not send another signal and
            // start a new timer.
            _type = VideoPlayerPulse.Type.NONE
        }
    }
}
