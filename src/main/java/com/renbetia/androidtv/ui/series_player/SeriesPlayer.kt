/*
 * Plays one series episode in a full-screen player view, written directly against the Compose
 * composer API with hand-kept restart groups, remembered slots, dirty flags and layout nodes.
 * SeriesPlayer resolves a Hilt SeriesPlayerViewModel and collects its flows. It launches effects
 * that load the episode, start the playlist and keep the screen on. It then emits a root box
 * holding the PlayerView, the controls overlay, timed notices and at most one selection dialog.
 * Screen-local flags such as overlay visibility and the open dialog live in remembered
 * MutableStates that key handlers and dialogs write. switchDialog steps a dialog state through the
 * dialog types with wrap-around.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.renbetia.androidtv.ui.series_player

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.runtime.LaunchedEffect
import androidx.tv.material3.Border
import com.renbetia.androidtv.ui.general.handleDPadKeyEvents
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.LocalColorScheme
import androidx.tv.material3.Shapes
import androidx.tv.material3.LocalShapes
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Surface
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material3.AlertDialog
import com.renbetia.androidtv.ui.general.compose
import kotlinx.coroutines.CoroutineScope
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import androidx.tv.material3.Button
import com.renbetia.androidtv.ui.movie_player.MoviePlayerLambda22
import com.renbetia.androidtv.ui.movie_player.MoviePlayerLambda24
import com.renbetia.androidtv.ui.movie_player.MoviePlayerLambda26
import com.renbetia.androidtv.ui.movie_player.MoviePlayerLambda27
import com.renbetia.androidtv.ui.movie_player.MoviePlayerCallbacks
import com.renbetia.androidtv.ui.movie_player.MoviePlayerActionButton
import com.renbetia.androidtv.ui.movie_player.MoviePlayerPulse
import com.renbetia.androidtv.ui.movie_player.SeriesResizeModeLabel
import com.renbetia.androidtv.ui.movie_player.components.DialogTypeSeries
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulseState
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import com.renbetia.androidtv.ui.movie_player.components.rememberVideoPlayerPulseState
import com.renbetia.androidtv.ui.movie_player.components.rememberVideoPlayerState
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerOverlay
import com.renbetia.androidtv.ui.movie_player.components.QualitySelectionDialog
import com.renbetia.androidtv.ui.movie_player.components.SubtitleSelectionDialog
import com.renbetia.androidtv.ui.movie_player.components.AudioTrackSelectionDialog
import com.renbetia.androidtv.ui.movie_player.components.VpnWarningDialog
import com.renbetia.androidtv.ui.movie_player.components.PlaybackSpeedDialog
import com.renbetia.androidtv.ui.movie_player.AutoSwitchLabel
import androidx.compose.ui.unit.dp
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel.SeriesWatchState
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.compose.runtime.DisposableEffectScope
import com.renbetia.androidtv.ui.movie_player.components.composeValue
import com.renbetia.androidtv.ui.movie_player.components.asComposable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.ui.PlayerView
import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import kotlin.jvm.internal.FunctionReferenceImpl
import com.renbetia.androidtv.ui.movie_player.components.end
import com.renbetia.androidtv.ui.movie_player.components.currentCompositionLocalScope

/**
 * This screen plays one episode. It loads it through the model, collects the model's flows and
 * draws overlays, hints and the selection dialogs over the video view.
 */
fun SeriesPlayer(seriesKey: String?, seasonKey: String?, episodeIndex: Int, extraKey: String?, title: String?, navigateUp: Function0<Unit>, showVpnWarning: Boolean, model: SeriesPlayerViewModel?, composer: ComposerImpl, changed: Int) {
    // This opens the restart group that endRestartGroup closes at the end. Everything between is
    // either run in full or skipped as one unit.
    composer.startRestartGroup(-46728395)
    // For each parameter the caller did not already report, dirty gets 4 in that parameter's
    // three-bit slot when the value changed, or 2 when it did not. seriesKey uses bits 1 to 3, so
    // an unchanged seriesKey with changed 0 gives dirty 2.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changed(seriesKey)) 4 else 2) or changed
    } else {
        changed
    }
    // Each following slot sits three bits higher: seasonKey checks 0x30 and adds 32 or 16,
    // episodeIndex checks 0x180 and adds 256 or 128, and so on up to showVpnWarning.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(seasonKey)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(episodeIndex)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(extraKey)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(title)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        // navigateUp is compared by instance, so a freshly created lambda counts as changed even
        // if it does the same thing.
        dirty = dirty or (if (composer.changedInstance(navigateUp)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.changed(showVpnWarning)) 1048576 else 524288)
    }
    // The model parameter never compares its value. Its slot is always marked unchanged (2 shl
    // 21), so the model alone never blocks skipping.
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or 0x400000
    }
    val resolvedModel: SeriesPlayerViewModel?
    if ((dirty and 0x492493) == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
        // On a skip, the incoming model is kept so the restart lambda can pass it on.
        resolvedModel = model
    } else {
        // startDefaults and endDefaults bracket the resolution of the model parameter's default.
        composer.startDefaults()
        val dirtyDefaults: Int
        val playerModel: SeriesPlayerViewModel
        // Bit 0 set with valid defaults means a restart after the defaults were already resolved.
        // The model passed back by the restart block is reused here, so it must be non-null on
        // this path.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            // This clears the model's slot bits (bits 22 to 24) once the default has been
            // resolved, so later checks ignore that slot.
            dirtyDefaults = dirty and 0xfe3fffff.toInt()
            playerModel = model!!
        } else {
            // This path runs on first composition or when the defaults were invalidated, and it
            // looks the model up.
            composer.startReplaceableGroup(1890788296)
            val current: ViewModelStoreOwner? = composer.composeValue { LocalViewModelStoreOwner.current }
            // Without a ViewModelStoreOwner in composition, no model can be created, so this
            // throws.
            if (current == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            // The store owner, a Hilt factory created for it and its creation extras go to
            // viewModel, which returns the instance already stored under that owner or creates
            // one. No key is given, so one owner yields one shared model.
            val hiltViewModelFactory = composer.composeValue { createHiltViewModelFactory(current) }
            composer.startReplaceableGroup(1729797275)
            // Owners without a default factory fall back to empty creation extras.
            val creationExtras: CreationExtras = if (current is HasDefaultViewModelProviderFactory) {
                current.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val viewModel: ViewModel = composer.composeValue { viewModel(SeriesPlayerViewModel::class.java, current, null, hiltViewModelFactory, creationExtras) }
            // These close the two replaceable groups opened for the lookup, innermost first.
            composer.end(false)
            composer.end(false)
            playerModel = viewModel as SeriesPlayerViewModel
            dirtyDefaults = dirty and 0xfe3fffff.toInt()
        }
        // resolvedModel is what the restart lambda captures at the end.
        resolvedModel = playerModel
        composer.endDefaults()
        val context: Context = composer.consume(LocalContext)
        composer.startReplaceGroup(-1703611640)
        // Every remembered value follows one pattern: read the next slot, and only when it holds
        // Composer.Empty (first composition) build the value and store it. Slots are matched by
        // position inside each group, so the order of these reads must not change between
        // compositions.
        var cacheValue: Any? = composer.rememberedValue()
        val empty = Composer.Empty
        // One NeverEqualPolicy instance is shared by all the local flags created below.
        val neverEqualPolicy = neverEqualPolicy<Any?>()
        if (cacheValue === empty) {
            // The initial value comes from showVpnWarning only on the first composition. The state
            // is remembered without keys, so a later change of the parameter is ignored.
            // NeverEqualPolicy makes every write trigger recomposition, even a write of the same
            // value.
            cacheValue = mutableStateOf(showVpnWarning, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue)
        }
        val vpnWarningVisible = cacheValue as MutableState<*>
        composer.end(false)
        // Every model flow is collected with the lifecycle. Each .value read below subscribes this
        // scope, so a new value recomposes the screen.
        val watchState = composer.composeValue { playerModel.seriesWatchState.collectAsStateWithLifecycle() }
        val isPlaying = composer.composeValue { playerModel.isPlaying.collectAsStateWithLifecycle() }
        val currentPosition = composer.composeValue { playerModel.currentPosition.collectAsStateWithLifecycle() }
        val duration = composer.composeValue { playerModel.duration.collectAsStateWithLifecycle() }
        val isBuffering = composer.composeValue { playerModel.isBuffering.collectAsStateWithLifecycle() }
        val currentEpisodeNumber = composer.composeValue { playerModel.currentEpisodeNumber.collectAsStateWithLifecycle() }
        // The lifecycle owner becomes the key of the keep-screen-on effect.
        val lifecycleOwner: LifecycleOwner = composer.consume(LocalLifecycleOwner)
        val videoPlayerState: VideoPlayerState = rememberVideoPlayerState(4, composer, 0)
        composer.startReplaceGroup(-1703589693)
        var cacheValue2: Any? = composer.rememberedValue()
        if (cacheValue2 === empty) {
            // A single FocusRequester is remembered for the screen and handed to both the overlay
            // and the controls, so they share one focus target.
            cacheValue2 = FocusRequester()
            composer.updateRememberedValue(cacheValue2)
        }
        val focusRequester: FocusRequester = cacheValue2 as FocusRequester
        composer.end(false)
        val availableQualities = composer.composeValue { playerModel.availableQualities.collectAsStateWithLifecycle() }
        val currentQuality = composer.composeValue { playerModel.currentQuality.collectAsStateWithLifecycle() }
        val currentPlaybackSpeed = composer.composeValue { playerModel.currentPlaybackSpeed.collectAsStateWithLifecycle() }
        val availableSubtitles = composer.composeValue { playerModel.availableSubtitles.collectAsStateWithLifecycle() }
        val currentSubtitle = composer.composeValue { playerModel.currentSubtitle.collectAsStateWithLifecycle() }
        val availableAudioTracks = composer.composeValue { playerModel.availableAudioTracks.collectAsStateWithLifecycle() }
        val currentAudioTrack = composer.composeValue { playerModel.currentAudioTrack.collectAsStateWithLifecycle() }
        val isAutoSwitchOn = composer.composeValue { playerModel.isAutoSwitchOn.collectAsStateWithLifecycle() }
        val currentResizeModeIndex = composer.composeValue { playerModel.currentResizeModeIndex.collectAsStateWithLifecycle() }
        val currentResizeModeName = composer.composeValue { playerModel.currentResizeModeName.collectAsStateWithLifecycle() }
        // This is read again on every recomposition from the current watch state.
        val lastWatchedTime: Int = (watchState.value as SeriesWatchState).lastWatchedTime
        composer.startReplaceGroup(-1703555320)
        var cacheValue5: Any? = composer.rememberedValue()
        if (cacheValue5 === empty) {
            // The flags for the resize-mode label, the auto-switch notice, the exit hint and the
            // overlay all start false.
            cacheValue5 = mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue5)
        }
        val showResizeModeName = cacheValue5 as MutableState<*>
        // Each run block closes the previous replace group and opens the next before reading its
        // slot, so consecutive remembered values sit in separate groups.
        var cacheValue6: Any? = composer.run { endReplaceGroup(); startReplaceGroup(-1703553144); rememberedValue() }
        if (cacheValue6 === empty) {
            cacheValue6 = mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue6)
        }
        val showAutoSwitch = cacheValue6 as MutableState<*>
        composer.end(false)
        // showContinueDialog decides near the end whether the resume prompt is drawn, unless the
        // VPN warning is visible.
        val showContinueDialog = composer.composeValue { playerModel.showContinueDialog.collectAsStateWithLifecycle() }
        composer.startReplaceGroup(-1703548024)
        var cacheValue7: Any? = composer.rememberedValue()
        if (cacheValue7 === empty) {
            cacheValue7 = mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue7)
        }
        val showExitHint = cacheValue7 as MutableState<*>
        var cacheValue8: Any? = composer.run { endReplaceGroup(); startReplaceGroup(-1703546056); rememberedValue() }
        if (cacheValue8 === empty) {
            // currentDialog starts at NONE, and every dialog's dismiss callback writes NONE back.
            cacheValue8 = mutableStateOf(DialogTypeSeries.NONE, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue8)
        }
        val currentDialog = cacheValue8 as MutableState<*>
        var cacheValue9: Any? = composer.run { endReplaceGroup(); startReplaceGroup(-1703543736); rememberedValue() }
        if (cacheValue9 === empty) {
            cacheValue9 = mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue9)
        }
        val overlayVisible = cacheValue9 as MutableState<*>
        composer.end(false)
        // pulseState is shared by the seek key handlers and the buffering pulse in the overlay.
        val pulseState: VideoPlayerPulseState = rememberVideoPlayerPulseState(composer)
        val playlist = (watchState.value as SeriesWatchState).playlist
        // Going through Number accepts whatever numeric type the flow holds.
        val episodeNumber: Int = (currentEpisodeNumber.value as Number).toInt()
        composer.startReplaceGroup(-1703539778)
        // The current episode is derived again whenever the playlist or the episode number
        // changes. Otherwise the remembered derived state keeps reading the same two states.
        val episodeChanged: Boolean = composer.changed(playlist) or composer.changed(episodeNumber)
        var cacheValue10: Any? = composer.rememberedValue()
        if (episodeChanged || cacheValue10 === empty) {
            // The derived state finds the playlist entry whose index text equals the episode
            // number as text, so number 3 matches index "3". With no match, the name is empty.
            cacheValue10 = derivedStateOf { watchState.value.playlist.firstOrNull { it.index == currentEpisodeNumber.value.toString() }?.name ?: "" }
            composer.updateRememberedValue(cacheValue10)
        }
        val currentEpisode = cacheValue10 as State<*>
        composer.end(false)
        // Unit serves as the key of the load effect and the exit-hint effect, so neither restarts
        // on its own.
        val unit = Unit
        composer.startReplaceGroup(-1703532960)
        // The load lambda is rebuilt when seriesKey, seasonKey, episodeIndex or extraKey reads
        // changed, or when the model instance differs.
        val loadChanged: Boolean = ((dirtyDefaults and 0x1c00) == 2048) or
            (((dirtyDefaults and 0xe) == 4) or composer.changedInstance(playerModel) or ((dirtyDefaults and 0x70) == 32) or ((dirtyDefaults and 0x380) == 256))
        var cacheValue11: Any? = composer.rememberedValue()
        if (loadChanged || cacheValue11 === empty) {
            // Null keys reach seriesPlayerSetup as empty strings, and episodeIndex is passed as
            // given.
            val load: suspend CoroutineScope.() -> Unit = { playerModel.seriesPlayerSetup(seriesKey.orEmpty(), seasonKey.orEmpty(), episodeIndex, extraKey.orEmpty()) }
            cacheValue11 = load
            composer.updateRememberedValue(cacheValue11)
        }
        val loadEffect = cacheValue11 as Function2<*, *, *>
        composer.end(false)
        // The effect is keyed on Unit, so it runs once when the screen enters composition.
        // Rebuilding the remembered lambda after a key or model change does not relaunch it.
        composer.compose { LaunchedEffect(unit, loadEffect as suspend CoroutineScope.() -> Unit) }
        // playlistUriList is read here only to key the playlist effect.
        val playlistUriList = (watchState.value as SeriesWatchState).playlistUriList
        composer.startReplaceGroup(-1703523510)
        // changed compares the State holder, not the value it holds. A new watch-state value alone
        // does not rebuild the lambda, which reads the holder when it runs.
        val playlistChanged: Boolean = composer.changed(watchState) or composer.changedInstance(playerModel)
        var cacheValue12: Any? = composer.rememberedValue()
        if (playlistChanged || cacheValue12 === empty) {
            // The start call receives the State holder rather than a snapshot of its value.
            val start: suspend CoroutineScope.() -> Unit = { playerModel.seriesPlayerPlaylistStart(watchState) }
            cacheValue12 = start
            composer.updateRememberedValue(cacheValue12)
        }
        val playlistEffect = cacheValue12 as Function2<*, *, *>
        composer.end(false)
        // This restarts whenever playlistUriList differs from the previous key. The lambda is
        // rebuilt if the watch-state object or the model changes.
        composer.compose { LaunchedEffect(playlistUriList, playlistEffect as suspend CoroutineScope.() -> Unit) }
        composer.startReplaceGroup(-1703518696)
        val contextChanged: Boolean = composer.changedInstance(context)
        var cacheValue13: Any? = composer.rememberedValue()
        // A context that is not an Activity leaves the window null. Then no flag is set and
        // onDispose does nothing.
        if (contextChanged || cacheValue13 === empty) {
            // Keeps the screen on while the player is shown.
            val keepScreenOn: DisposableEffectScope.() -> DisposableEffectResult = {
                val window = (context as? Activity)?.window
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
            }
            cacheValue13 = keepScreenOn
            composer.updateRememberedValue(cacheValue13)
        }
        val lifecycleEffect = cacheValue13 as Function1<*, *>
        composer.end(false)
        // This is keyed on the lifecycle owner. The effect lambda is rebuilt when the context
        // instance changes.
        composer.compose { DisposableEffect(lifecycleOwner, lifecycleEffect as DisposableEffectScope.() -> DisposableEffectResult) }
        // modifier is the bare Modifier, reused as the base for the key handlers and the notice
        // surfaces.
        val modifier: Modifier = Modifier
        // Reading the flag here subscribes this scope, so showing or hiding the hint recomposes
        // and rebuilds the key handlers with the new value.
        val exitHintVisible: Boolean = showExitHint.value as Boolean
        composer.startReplaceGroup(-1703493151)
        var cacheValue14: Any? = composer.rememberedValue()
        if (cacheValue14 === empty) {
            // exitHintAction shows the hint and exitHintAction2 hides it. Both are remembered
            // once, because they only write the remembered flag.
            cacheValue14 = { (showExitHint as MutableState<Any?>).value = true }
            composer.updateRememberedValue(cacheValue14)
        }
        val exitHintAction = cacheValue14 as Function0<Unit>
        var cacheValue15: Any? = composer.run { endReplaceGroup(); startReplaceGroup(-1703491038); rememberedValue() }
        if (cacheValue15 === empty) {
            cacheValue15 = { (showExitHint as MutableState<Any?>).value = false }
            composer.updateRememberedValue(cacheValue15)
        }
        val exitHintAction2 = cacheValue15 as Function0<Unit>
        composer.end(false)
        composer.startReplaceGroup(-1703487773)
        val seekModelChanged: Boolean = composer.changedInstance(playerModel)
        var cacheValue16: Any? = composer.rememberedValue()
        // The function reference is bound to the current model instance, so it is rebuilt if a
        // different model arrives.
        if (seekModelChanged || cacheValue16 === empty) {
            // Reference to SeriesPlayerViewModel.seekRelative(Int)
            cacheValue16 = playerModel::seekRelative
            composer.updateRememberedValue(cacheValue16)
        }
        // The same bound seekRelative is handed to both MoviePlayerLambda22 key handlers.
        val seekRelative = cacheValue16 as (Int) -> Unit
        composer.end(false)
        composer.startReplaceGroup(-1703485830)
        var cacheValue17: Any? = composer.rememberedValue()
        if (cacheValue17 === empty) {
            // overlayAction shows the overlay and overlayAction2 hides it. These two are what the
            // key handlers use to change overlayVisible.
            cacheValue17 = { (overlayVisible as MutableState<Any?>).value = true }
            composer.updateRememberedValue(cacheValue17)
        }
        val overlayAction = cacheValue17 as Function0<Unit>
        var cacheValue18: Any? = composer.run { endReplaceGroup(); startReplaceGroup(-1703484229); rememberedValue() }
        if (cacheValue18 === empty) {
            cacheValue18 = { (overlayVisible as MutableState<Any?>).value = false }
            composer.updateRememberedValue(cacheValue18)
        }
        val overlayAction2 = cacheValue18 as Function0<Unit>
        composer.end(false)
        // exitHintVisible is captured as a plain Boolean, so the key handlers see its value from
        // this composition.
        val focusable: Modifier = modifier.handleDPadKeyEvents(
            MoviePlayerLambda22(videoPlayerState, overlayAction, seekRelative, pulseState, overlayAction2, 2) as () -> Unit,
            MoviePlayerLambda22(videoPlayerState, overlayAction, seekRelative, pulseState, overlayAction2, 3) as () -> Unit,
            MoviePlayerLambda24(videoPlayerState, 2) as () -> Unit,
            MoviePlayerLambda24(videoPlayerState, 3) as () -> Unit,
            MoviePlayerLambda26(playerModel.player, videoPlayerState, 1) as () -> Unit,
            MoviePlayerLambda27(videoPlayerState, exitHintVisible, exitHintAction2, { navigateUp(); true }, exitHintAction, 1) as () -> Boolean
        ).focusable()
        // The root is a hand-built Box layout node with TopStart alignment and no propagation of
        // minimum constraints. Its modifier carries the key handling and focusability.
        val playerBoxMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compoundHashKey: Int = composer.compoundKeyHash
        val compositionLocalMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        // materialize resolves composed modifier elements against this composer before the node
        // receives them.
        val materializedModifier: Modifier = composer.materialize(focusable)
        val constructor = ComposeUiNode.Constructor
        // On first composition a new node is created. Later passes reuse the existing node and
        // only apply changes through the setters below.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set calls the setter only when the value differs from the one stored for the
        // node, so an unchanged policy, locals map or modifier causes no node update.
        Updater<ComposeUiNode>(composer).set(playerBoxMeasurePolicy, setMeasurePolicy)
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(compositionLocalMap, setResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the one stored, which
        // avoids a node update on every pass.
        if (composer.inserting || composer.rememberedValue() != compoundHashKey) {
            composer.updateRememberedValue(compoundHashKey); composer.apply(compoundHashKey, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(materializedModifier, setModifier)
        // fillWholeMaxSize is reused for the player view and the exit-hint box.
        val fillWholeMaxSize: Modifier = Modifier.fillMaxSize()
        composer.startReplaceGroup(400357543)
        // The factory and the update lambda are each rebuilt when the model instance changes or a
        // different resize-mode State holder arrives.
        val factoryChanged: Boolean = composer.changedInstance(playerModel) or composer.changed(currentResizeModeIndex)
        var cacheValue19: Any? = composer.rememberedValue()
        if (factoryChanged || cacheValue19 === empty) {
            cacheValue19 = SeriesPlayerViewCallbacks(playerModel, currentResizeModeIndex, 0)
            composer.updateRememberedValue(cacheValue19)
        }
        val viewFactory = cacheValue19 as Function1<*, *>
        composer.end(false)
        composer.startReplaceGroup(400374334)
        val updateChanged: Boolean = composer.changedInstance(playerModel) or composer.changed(currentResizeModeIndex)
        var cacheValue20: Any? = composer.rememberedValue()
        if (updateChanged || cacheValue20 === empty) {
            cacheValue20 = SeriesPlayerViewCallbacks(playerModel, currentResizeModeIndex, 1)
            composer.updateRememberedValue(cacheValue20)
        }
        val viewUpdate = cacheValue20 as Function1<*, *>
        composer.end(false)
        // The factory runs once, when the view is created. The update lambda runs again on
        // recomposition and is rebuilt when the model or the resize-mode state object changes.
        composer.compose { AndroidView(viewFactory as (Context) -> PlayerView, fillWholeMaxSize, viewUpdate as (PlayerView) -> Unit) }
        // The overlay's visibility comes from overlayVisible. The controls receive the dialog,
        // auto-switch and resize-mode flags as writable states, together with the model and the
        // playback flows.
        composer.compose { VideoPlayerOverlay(overlayVisible.value as Boolean, Modifier, videoPlayerState, focusRequester,
            { MoviePlayerPulse(pulseState, isBuffering, 1)() },
            controls = {
                SeriesPlayerContent(title.orEmpty(), watchState, currentEpisode as State<String>, currentEpisodeNumber, focusRequester, videoPlayerState, playerModel,
                    duration, isPlaying, currentPosition, isAutoSwitchOn, showAutoSwitch as MutableState<Boolean>, currentDialog as MutableState<Any?>,
                    showResizeModeName as MutableState<Boolean>) }) }
        // This replace group is opened and closed whether or not the hint branch runs, so the slot
        // layout after it stays aligned.
        composer.startReplaceGroup(400600529)
        // The effect below is keyed on Unit, but it sits inside this branch. It starts again each
        // time the hint becomes visible, because the branch leaves composition while the hint is
        // hidden.
        if (showExitHint.value as Boolean) {
            composer.startReplaceGroup(400601241)
            var cacheValue21: Any? = composer.rememberedValue()
            if (cacheValue21 === empty) {
                // Remembered once, this suspend lambda passes the writable hint flag to
                // seriesPlayerHideExitSnackbar.
                val hideExitHint: suspend CoroutineScope.() -> Unit = { seriesPlayerHideExitSnackbar(showExitHint as MutableState<Boolean>) }
                cacheValue21 = hideExitHint
                composer.updateRememberedValue(cacheValue21)
            }
            val exitHintEffect = cacheValue21 as Function2<*, *, *>
            composer.end(false)
            composer.compose { LaunchedEffect(unit, exitHintEffect as suspend CoroutineScope.() -> Unit) }
            // The hint box fills the screen and places its child at the top center.
            val exitHintMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
            val compoundHashKey2: Int = composer.compoundKeyHash
            val compositionLocalMap2: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
            val materializedModifier2: Modifier = composer.materialize(fillWholeMaxSize)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(exitHintMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocalMap2, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compoundHashKey2) {
                composer.updateRememberedValue(compoundHashKey2); composer.apply(compoundHashKey2, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier2, setModifier)
            // The hint has 16 dp padding and 80% opacity and wraps its content at the top center.
            val wrapContentSize: Modifier = modifier.padding(16.dp).alpha(0.8f).wrapContentSize()
            val small = composer.consume(LocalShapes).small
            val border: Border = SurfaceDefaults.border
            // The hint surface uses the theme's small shape, 2 dp tonal elevation and onSurface as
            // its container color.
            composer.compose { Surface(wrapContentSize, 2.dp, small,
                SurfaceDefaults.colors(composer.consume(LocalColorScheme).onSurface),
                content = lambda_1.asComposable()) }
            // end(true) closes the node group of the hint box.
            composer.end(true)
        }
        composer.end(false)
        composer.startReplaceGroup(400639008)
        val autoSwitchVisible: Boolean = showAutoSwitch.value as Boolean
        val alignment = Alignment.Center
        if (autoSwitchVisible) {
            // The auto-switch value is read only while the notice is shown, and it keys the effect
            // below.
            val autoSwitchValue: Boolean = isAutoSwitchOn.value as Boolean
            composer.startReplaceGroup(400640318)
            var cacheValue22: Any? = composer.rememberedValue()
            if (cacheValue22 === empty) {
                // As with the exit hint, the lambda is remembered once and given the writable
                // notice flag.
                val hideAutoSwitch: suspend CoroutineScope.() -> Unit = { seriesPlayerHideAutoSwitch(showAutoSwitch as MutableState<Boolean>) }
                cacheValue22 = hideAutoSwitch
                composer.updateRememberedValue(cacheValue22)
            }
            val autoSwitchEffect = cacheValue22 as Function2<*, *, *>
            composer.end(false)
            // This is keyed on the switch value, so toggling auto-switch while the notice is shown
            // restarts the effect.
            composer.compose { LaunchedEffect(autoSwitchValue, autoSwitchEffect as suspend CoroutineScope.() -> Unit) }
            // The notice box fills the screen and centers its surface.
            val autoSwitchMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val compoundHashKey3: Int = composer.compoundKeyHash
            val compositionLocalMap3: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
            val materializedModifier3: Modifier = composer.materialize(fillWholeMaxSize)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(autoSwitchMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocalMap3, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash3 = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundHashKey3) {
                composer.updateRememberedValue(compoundHashKey3); composer.apply(compoundHashKey3, setCompositeKeyHash3)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier3, ComposeUiNode.SetModifier)
            val border3: Border = SurfaceDefaults.border
            // The surface draws the theme's surface color at 30% opacity with a medium shape and
            // no elevation, and AutoSwitchLabel reads isAutoSwitchOn itself.
            composer.compose { Surface(modifier.padding(16.dp), 0.dp, composer.consume(LocalShapes).medium,
                SurfaceDefaults.colors(
                    composer.consume(LocalColorScheme).surface.copy(0.3f),
                    composer.consume(LocalColorScheme).onSurface),
                content = { AutoSwitchLabel(isAutoSwitchOn) }) }
            composer.endNode()
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(400673933)
        if (showResizeModeName.value as Boolean) {
            // The mode name can be null, and null is still a valid effect key.
            val resizeModeName: String? = currentResizeModeName.value as String?
            composer.startReplaceGroup(400675518)
            var cacheValue23: Any? = composer.rememberedValue()
            if (cacheValue23 === empty) {
                val hideResizeMode: suspend CoroutineScope.() -> Unit = { seriesPlayerHideResizeMode(showResizeModeName as MutableState<Boolean>) }
                cacheValue23 = hideResizeMode
                composer.updateRememberedValue(cacheValue23)
            }
            val resizeModeEffect = cacheValue23 as Function2<*, *, *>
            composer.endReplaceGroup()
            // This is keyed on the mode name, so each change of resize mode while the label is
            // shown restarts the effect.
            composer.compose { LaunchedEffect(resizeModeName, resizeModeEffect as suspend CoroutineScope.() -> Unit) }
            val fillWholeMaxSize2: Modifier = Modifier.fillMaxSize()
            modifier.then(fillWholeMaxSize2)
            val resizeModeMeasurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val compoundHashKey4: Int = composer.compoundKeyHash
            val compositionLocalMap4: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
            // The label box materializes its own full-size modifier and centers the label surface
            // the same way as the auto-switch notice.
            val materializedModifier4: Modifier = composer.materialize(fillWholeMaxSize2)
            val constructor4 = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor4)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(resizeModeMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocalMap4, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash4 = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundHashKey4) {
                composer.updateRememberedValue(compoundHashKey4); composer.apply(compoundHashKey4, setCompositeKeyHash4)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier4, ComposeUiNode.SetModifier)
            val border5: Border = SurfaceDefaults.border
            composer.compose { Surface(modifier.padding(16.dp), 0.dp, composer.consume(LocalShapes).medium,
                SurfaceDefaults.colors(
                    composer.consume(LocalColorScheme).surface.copy(0.3f),
                    composer.consume(LocalColorScheme).onSurface),
                content = { SeriesResizeModeLabel(currentResizeModeName) }) }
            composer.endNode()
        }
        composer.endReplaceGroup()
        // The dialog is picked by the enum ordinal, so reordering the DialogTypeSeries entries
        // changes which dialog each value opens. Ordinals 0 to 3 show quality, subtitle, audio
        // track and speed. Ordinals 4 and 5 draw nothing here, and any other ordinal throws.
        when ((currentDialog.value as DialogTypeSeries).ordinal) {
            0 -> {
                // Each dialog case opens a replace group with its own key, so switching dialogs
                // discards the previous dialog's slots instead of reusing them.
                composer.startReplaceGroup(-462931442)
                val qualities = availableQualities.value as List<*>?
                val videoQuality: VideoQuality? = currentQuality.value as VideoQuality?
                composer.startReplaceGroup(400714339)
                // The select callback is rebuilt for a new model instance. The dismiss callback
                // only writes NONE to the remembered dialog state, so it is built once.
                val modelChanged: Boolean = composer.changedInstance(playerModel)
                var selectCache: Any? = composer.rememberedValue()
                if (modelChanged || selectCache === empty) {
                    selectCache = SeriesPlayerLambda2(playerModel, 1)
                    composer.updateRememberedValue(selectCache)
                }
                val onSelected = selectCache as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400718382)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = { (currentDialog as MutableState<Any?>).value = DialogTypeSeries.NONE }
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400720813)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = MoviePlayerCallbacks(currentDialog as MutableState<Any?>, 9)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<*, *>
                composer.endReplaceGroup()
                // The dialog gets the nullable quality list, the current quality, and the select,
                // dismiss and navigation callbacks.
                QualitySelectionDialog(qualities, videoQuality, onSelected, onDismiss, onNavigate, composer, 27648)
                composer.endReplaceGroup()
            }
            1 -> {
                composer.startReplaceGroup(-462429273)
                val subtitles = availableSubtitles.value as List<*>?
                val subtitle: Subtitle? = currentSubtitle.value as Subtitle?
                composer.startReplaceGroup(400730662)
                val modelChanged: Boolean = composer.changedInstance(playerModel)
                var selectCache: Any? = composer.rememberedValue()
                if (modelChanged || selectCache === empty) {
                    selectCache = SeriesPlayerLambda2(playerModel, 0)
                    composer.updateRememberedValue(selectCache)
                }
                val onSelected = selectCache as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400734798)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = { (currentDialog as MutableState<Any?>).value = DialogTypeSeries.NONE }
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400737229)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = MoviePlayerCallbacks(currentDialog as MutableState<Any?>, 10)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<*, *>
                composer.endReplaceGroup()
                // The subtitle dialog is wired exactly like the quality dialog, with its own model
                // callback and navigation callback.
                SubtitleSelectionDialog(subtitles, subtitle, onSelected, onDismiss, onNavigate, composer, 27648)
                composer.endReplaceGroup()
            }
            2 -> {
                composer.startReplaceGroup(-461916843)
                val audioTracks = availableAudioTracks.value as List<*>?
                val audioTrackReceived: AudioTrackReceived? = currentAudioTrack.value as AudioTrackReceived?
                composer.startReplaceGroup(400747564)
                val modelChanged: Boolean = composer.changedInstance(playerModel)
                var selectCache: Any? = composer.rememberedValue()
                if (modelChanged || selectCache === empty) {
                    selectCache = SeriesPlayerLambda2(playerModel, 2)
                    composer.updateRememberedValue(selectCache)
                }
                val onSelected = selectCache as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400751886)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = { (currentDialog as MutableState<Any?>).value = DialogTypeSeries.NONE }
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400754317)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = MoviePlayerCallbacks(currentDialog as MutableState<Any?>, 11)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<*, *>
                composer.endReplaceGroup()
                // The audio-track dialog follows the same pattern, passing the collected track
                // list and the current track.
                AudioTrackSelectionDialog(audioTracks, audioTrackReceived, onSelected, onDismiss, onNavigate, composer, 27648)
                composer.endReplaceGroup()
            }
            3 -> {
                composer.startReplaceGroup(-461384325)
                // The speed list is read directly from the model rather than collected, so a
                // change to it alone does not recompose this screen.
                val availablePlaybackSpeeds: List<Float> = playerModel.availablePlaybackSpeeds
                // The current speed goes through Number, so any numeric flow type works.
                val speed: Float = (currentPlaybackSpeed.value as Number).toFloat()
                composer.startReplaceGroup(400764773)
                val modelChanged: Boolean = composer.changedInstance(playerModel)
                var selectCache: Any? = composer.rememberedValue()
                if (modelChanged || selectCache === empty) {
                    selectCache = SeriesPlayerLambda2(playerModel, 3)
                    composer.updateRememberedValue(selectCache)
                }
                val onSpeedSelected = selectCache as Function1<Float, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400768878)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = { (currentDialog as MutableState<Any?>).value = DialogTypeSeries.NONE }
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400771309)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = MoviePlayerCallbacks(currentDialog as MutableState<Any?>, 8)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<Any?, Unit>
                composer.endReplaceGroup()
                // The speed dialog is the only one here whose option list is not a collected flow.
                PlaybackSpeedDialog(availablePlaybackSpeeds, speed, onSpeedSelected, onDismiss, onNavigate, composer, 27648)
                composer.endReplaceGroup()
            }
            4 -> {
                composer.startReplaceGroup(-460882373)
                composer.endReplaceGroup()
            }
            5 -> {
                composer.startReplaceGroup(-460842693)
                composer.endReplaceGroup()
            }
            else -> {
                // This group is closed before NoWhenBranchMatchedException is thrown.
                composer.startReplaceGroup(400708440)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
        }
        // The VPN warning takes precedence. The continue dialog appears only when the warning is
        // not visible, and never together with it.
        if (vpnWarningVisible.value as Boolean) {
            composer.startReplaceGroup(-460799634)
            composer.startReplaceGroup(400778814)
            var cacheValue31: Any? = composer.rememberedValue()
            if (cacheValue31 === empty) {
                // Dismissing writes false to the remembered flag, and nothing in this function
                // sets it true again.
                cacheValue31 = { (vpnWarningVisible as MutableState<Any?>).value = false }
                composer.updateRememberedValue(cacheValue31)
            }
            val onVpnWarningDismiss = cacheValue31 as Function0<Unit>
            composer.endReplaceGroup()
            // VpnWarningDialog receives only the dismiss callback.
            VpnWarningDialog(onVpnWarningDismiss, composer, 6)
            composer.endReplaceGroup()
        } else if (showContinueDialog.value as Boolean) {
            composer.startReplaceGroup(-460664102)
            // The theme colors are read here and passed as the dialog's container and text colors.
            val surface = composer.consume(LocalColorScheme).surface
            val onSurface = composer.consume(LocalColorScheme).onSurface
            composer.startReplaceGroup(400787404)
            val modelChanged: Boolean = composer.changedInstance(playerModel)
            var cacheValue32: Any? = composer.rememberedValue()
            if (modelChanged || cacheValue32 === empty) {
                // The continue dialog's dismiss callback is rebuilt only when the model instance
                // changes.
                cacheValue32 = SeriesPlayerLambda13(playerModel, 0)
                composer.updateRememberedValue(cacheValue32)
            }
            val onContinueDismiss = cacheValue32 as Function0<Unit>
            composer.endReplaceGroup()
            // lastWatchedTime was read from the watch state at the start of this composition. Both
            // dialog bodies use that same value.
            composer.compose { AlertDialog(onContinueDismiss,
                { Button(SeriesPlayerControlsLambda(videoPlayerState, playerModel, 0), content = lambda_2.asComposable()) }, Modifier,
                { MoviePlayerActionButton(videoPlayerState, playerModel, lastWatchedTime * 1000, 1)() }, null, null,
                { ResumePrompt(lastWatchedTime) },
                containerColor = surface, textContentColor = onSurface) }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-459738659)
            composer.endReplaceGroup()
        }
        // This closes the root box opened for the video view and overlays.
        composer.endNode()
    }
    // endRestartGroup returns null when nothing in this pass read state that could invalidate it.
    // Otherwise the scope receives a lambda that reruns the function.
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The resolved model is passed to the restart so that a restart reuses it instead of
        // looking it up again.
        endRestartGroup.updateScope { c, _ -> SeriesPlayer(seriesKey, seasonKey, episodeIndex, extraKey, title, navigateUp, showVpnWarning, resolvedModel, c as ComposerImpl, changed or 1) }
    }
}

/**
 * switchDialog takes the dialog state as MutableState<Any?>, the same type the player screen casts
 * its remembered dialog state to.
 */
object SeriesPlayer {
// Moves the selection through all dialog types except NONE, wrapping around at both ends.
fun switchDialog(state: MutableState<Any?>, offset: Int) {
    // The list keeps the DialogTypeSeries declaration order, so the cycle order follows the enum.
    val dialogs = ArrayList<DialogTypeSeries>()
    for (type in DialogTypeSeries.entries) {
        if (type != DialogTypeSeries.NONE) {
            dialogs.add(type)
        }
    }
    // indexOf gives -1 when the state is NONE, because NONE is never in the list. Say the list
    // holds n = 5 entries. From NONE, offset 1 gives index 0, the first entry. Offset -1 gives
    // index -2, and (5 - 2) % 5 = 3, the second-to-last entry rather than the last.
    val index: Int = dialogs.indexOf(state.value) + offset
    // Adding size keeps the remainder non-negative only while offset is at least -size. A larger
    // negative step gives a negative index and throws IndexOutOfBoundsException. Forward wrap
    // works for any offset, for example (5 + 5) % 5 = 0 from the last entry with offset 1.
    state.value = dialogs[(dialogs.size + index) % dialogs.size]
}
}
