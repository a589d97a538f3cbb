@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.series_player

import android.content.Context
import android.graphics.Color
import androidx.compose.foundation.FocusableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.privacysandbox.ads.adservices.java.internal.`CoroutineAdapterKt$$ExternalSyntheticLambda0`
import androidx.tv.material3.Border
import androidx.tv.material3.CardKt
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import androidx.tv.material3.Shapes
import androidx.tv.material3.ShapesKt
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.SurfaceKt
import coil.disk.`DiskLruCache$$ExternalSyntheticLambda0`
import coil.util._FileSystems
import coil.util._Lifecycles
import com.renbetia.androidtv.`MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`
import com.renbetia.androidtv.`MainActivity$onCreate$1$3$2$1`
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import com.renbetia.androidtv.ui.general.`TvDialogKt$TvDialog$2`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$$ExternalSyntheticLambda22`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$$ExternalSyntheticLambda24`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$$ExternalSyntheticLambda26`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$$ExternalSyntheticLambda27`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$$ExternalSyntheticLambda3`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$MoviePlayer$9$24`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$MoviePlayer$9$3`
import com.renbetia.androidtv.ui.movie_player.`MoviePlayerKt$MoviePlayer$9$8$1`
import com.renbetia.androidtv.ui.movie_player.components.DialogTypeSeries
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerPulseState
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import com.renbetia.androidtv.ui.series_player.`ComposableSingletons$SeriesPlayerKt`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$$ExternalSyntheticLambda13`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$$ExternalSyntheticLambda14`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$$ExternalSyntheticLambda19`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$$ExternalSyntheticLambda2`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$SeriesPlayer$1$1`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$SeriesPlayer$2$1`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$SeriesPlayer$9$27`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$SeriesPlayer$9$4`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$SeriesPlayer$9$5$1`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$SeriesPlayer$9$7$1`
import com.renbetia.androidtv.ui.series_player.`SeriesPlayerKt$SeriesPlayer$9$9$1`
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel.SeriesWatchState
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.MathKt
import kotlin.text.CharsKt
import kotlin.text.HexFormatKt
import kotlinx.serialization.internal.`EnumSerializer$$ExternalSyntheticLambda0`
import okio.Okio
import org.threeten.bp.`DayOfWeek$$ExternalSyntheticOutline0`
import retrofit2.HttpException

/**
 * This screen plays one episode. It loads it through the model, collects the model's flows and
 * draws overlays, hints and the selection dialogs over the video view.
 */
fun SeriesPlayer(seriesKey: String?, seasonKey: String?, episodeIndex: Int, extraKey: String?, title: String?, navigateUp: Function0<Unit>, showVpnWarning: Boolean, model: SeriesPlayerViewModel?, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-46728395)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changed(seriesKey)) 4 else 2) or changed
    } else {
        changed
    }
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
        resolvedModel = model
    } else {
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
            composer.startReplaceableGroup(1890788296)
            val current: ViewModelStoreOwner? = LocalViewModelStoreOwner.getCurrent(composer)
            // Without a ViewModelStoreOwner in composition, no model can be created, so this
            // throws.
            if (current == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            val hiltViewModelFactory: HiltViewModelFactory = MathKt.createHiltViewModelFactory(current, composer)
            composer.startReplaceableGroup(1729797275)
            // Owners without a default factory fall back to empty creation extras.
            val creationExtras: CreationExtras = if (current is HasDefaultViewModelProviderFactory) {
                current.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val viewModel: ViewModel = _Lifecycles.viewModel(SeriesPlayerViewModel::class.java, current, hiltViewModelFactory, creationExtras, composer)
            composer.end(false)
            composer.end(false)
            playerModel = viewModel as SeriesPlayerViewModel
            dirtyDefaults = dirty and 0xfe3fffff.toInt()
        }
        resolvedModel = playerModel
        composer.endDefaults()
        val context: Context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
        composer.startReplaceGroup(-1703611640)
        var cacheValue: Any? = composer.rememberedValue()
        val empty = Composer.Empty
        val neverEqualPolicy = NeverEqualPolicy.`INSTANCE$3`
        if (cacheValue === empty) {
            // The initial value comes from showVpnWarning only on the first composition. The state
            // is remembered without keys, so a later change of the parameter is ignored.
            // NeverEqualPolicy makes every write trigger recomposition, even a write of the same
            // value.
            cacheValue = AnchoredGroupPath.mutableStateOf(showVpnWarning, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue)
        }
        val vpnWarningVisible = cacheValue as MutableState<*>
        composer.end(false)
        val watchState = _FileSystems.collectAsStateWithLifecycle(playerModel.seriesWatchState, composer, 0)
        val isPlaying = _FileSystems.collectAsStateWithLifecycle(playerModel.isPlaying, composer, 0)
        val currentPosition = _FileSystems.collectAsStateWithLifecycle(playerModel.currentPosition, composer, 0)
        val duration = _FileSystems.collectAsStateWithLifecycle(playerModel.duration, composer, 0)
        val isBuffering = _FileSystems.collectAsStateWithLifecycle(playerModel.isBuffering, composer, 0)
        val currentEpisodeNumber = _FileSystems.collectAsStateWithLifecycle(playerModel.currentEpisodeNumber, composer, 0)
        val lifecycleOwner: LifecycleOwner = composer.consume(LocalLifecycleOwnerKt.LocalLifecycleOwner) as LifecycleOwner
        val videoPlayerState: VideoPlayerState = CharsKt.rememberVideoPlayerState(4, composer, 0)
        composer.startReplaceGroup(-1703589693)
        var cacheValue2: Any? = composer.rememberedValue()
        if (cacheValue2 === empty) {
            cacheValue2 = FocusRequester()
            composer.updateRememberedValue(cacheValue2)
        }
        val focusRequester: FocusRequester = cacheValue2 as FocusRequester
        composer.end(false)
        val availableQualities = _FileSystems.collectAsStateWithLifecycle(playerModel.availableQualities, composer, 0)
        val currentQuality = _FileSystems.collectAsStateWithLifecycle(playerModel.currentQuality, composer, 0)
        val currentPlaybackSpeed = _FileSystems.collectAsStateWithLifecycle(playerModel.currentPlaybackSpeed, composer, 0)
        val availableSubtitles = _FileSystems.collectAsStateWithLifecycle(playerModel.availableSubtitles, composer, 0)
        val currentSubtitle = _FileSystems.collectAsStateWithLifecycle(playerModel.currentSubtitle, composer, 0)
        val availableAudioTracks = _FileSystems.collectAsStateWithLifecycle(playerModel.availableAudioTracks, composer, 0)
        val currentAudioTrack = _FileSystems.collectAsStateWithLifecycle(playerModel.currentAudioTrack, composer, 0)
        val isAutoSwitchOn = _FileSystems.collectAsStateWithLifecycle(playerModel.isAutoSwitchOn, composer, 0)
        val currentResizeModeIndex = _FileSystems.collectAsStateWithLifecycle(playerModel.currentResizeModeIndex, composer, 0)
        val currentResizeModeName = _FileSystems.collectAsStateWithLifecycle(playerModel.currentResizeModeName, composer, 0)
        // This is read again on every recomposition from the current watch state.
        val lastWatchedTime: Int = (watchState.value as SeriesWatchState).lastWatchedTime
        composer.startReplaceGroup(-1703555320)
        var cacheValue5: Any? = composer.rememberedValue()
        if (cacheValue5 === empty) {
            cacheValue5 = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue5)
        }
        val showResizeModeName = cacheValue5 as MutableState<*>
        var cacheValue6: Any? = `DayOfWeek$$ExternalSyntheticOutline0`.m(composer, false, -1703553144)
        if (cacheValue6 === empty) {
            cacheValue6 = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue6)
        }
        val showAutoSwitch = cacheValue6 as MutableState<*>
        composer.end(false)
        val showContinueDialog = _FileSystems.collectAsStateWithLifecycle(playerModel.showContinueDialog, composer, 0)
        composer.startReplaceGroup(-1703548024)
        var cacheValue7: Any? = composer.rememberedValue()
        if (cacheValue7 === empty) {
            cacheValue7 = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue7)
        }
        val showExitHint = cacheValue7 as MutableState<*>
        var cacheValue8: Any? = `DayOfWeek$$ExternalSyntheticOutline0`.m(composer, false, -1703546056)
        if (cacheValue8 === empty) {
            cacheValue8 = AnchoredGroupPath.mutableStateOf(DialogTypeSeries.NONE, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue8)
        }
        val currentDialog = cacheValue8 as MutableState<*>
        var cacheValue9: Any? = `DayOfWeek$$ExternalSyntheticOutline0`.m(composer, false, -1703543736)
        if (cacheValue9 === empty) {
            cacheValue9 = AnchoredGroupPath.mutableStateOf(false, neverEqualPolicy)
            composer.updateRememberedValue(cacheValue9)
        }
        val overlayVisible = cacheValue9 as MutableState<*>
        composer.end(false)
        val pulseState: VideoPlayerPulseState = rememberVideoPlayerPulseState(composer)
        val playlist = (watchState.value as SeriesWatchState).playlist
        val episodeNumber: Int = (currentEpisodeNumber.value as Number).toInt()
        composer.startReplaceGroup(-1703539778)
        // The current episode is derived again whenever the playlist or the episode number
        // changes. Otherwise the remembered derived state keeps reading the same two states.
        val episodeChanged: Boolean = composer.changed(playlist) or composer.changed(episodeNumber)
        var cacheValue10: Any? = composer.rememberedValue()
        if (episodeChanged || cacheValue10 === empty) {
            cacheValue10 = AnchoredGroupPath.derivedStateOf(`EnumSerializer$$ExternalSyntheticLambda0`(watchState, 10, currentEpisodeNumber))
            composer.updateRememberedValue(cacheValue10)
        }
        val currentEpisode = cacheValue10 as State<*>
        composer.end(false)
        val unit = Unit
        composer.startReplaceGroup(-1703532960)
        // The load lambda is rebuilt when seriesKey, seasonKey, episodeIndex or extraKey reads
        // changed, or when the model instance differs.
        val loadChanged: Boolean = ((dirtyDefaults and 0x1c00) == 2048) or
            (((dirtyDefaults and 0xe) == 4) or composer.changedInstance(playerModel) or ((dirtyDefaults and 0x70) == 32) or ((dirtyDefaults and 0x380) == 256))
        var cacheValue11: Any? = composer.rememberedValue()
        if (loadChanged || cacheValue11 === empty) {
            cacheValue11 = `SeriesPlayerKt$SeriesPlayer$1$1`(playerModel, seriesKey, seasonKey, episodeIndex, extraKey, null)
            composer.updateRememberedValue(cacheValue11)
        }
        val loadEffect = cacheValue11 as Function2<*, *, *>
        composer.end(false)
        // The effect is keyed on Unit, so it runs once when the screen enters composition.
        // Rebuilding the remembered lambda after a key or model change does not relaunch it.
        AnchoredGroupPath.LaunchedEffect(composer, unit, loadEffect)
        val playlistUriList = (watchState.value as SeriesWatchState).playlistUriList
        composer.startReplaceGroup(-1703523510)
        val playlistChanged: Boolean = composer.changed(watchState) or composer.changedInstance(playerModel)
        var cacheValue12: Any? = composer.rememberedValue()
        if (playlistChanged || cacheValue12 === empty) {
            cacheValue12 = `SeriesPlayerKt$SeriesPlayer$2$1`(playerModel, watchState, null)
            composer.updateRememberedValue(cacheValue12)
        }
        val playlistEffect = cacheValue12 as Function2<*, *, *>
        composer.end(false)
        // This restarts whenever playlistUriList differs from the previous key. The lambda is
        // rebuilt if the watch-state object or the model changes.
        AnchoredGroupPath.LaunchedEffect(composer, playlistUriList, playlistEffect)
        composer.startReplaceGroup(-1703518696)
        val contextChanged: Boolean = composer.changedInstance(context)
        var cacheValue13: Any? = composer.rememberedValue()
        if (contextChanged || cacheValue13 === empty) {
            cacheValue13 = `DiskLruCache$$ExternalSyntheticLambda0`(5, context)
            composer.updateRememberedValue(cacheValue13)
        }
        val lifecycleEffect = cacheValue13 as Function1<*, *>
        composer.end(false)
        // This is keyed on the lifecycle owner. The effect lambda is rebuilt when the context
        // instance changes.
        AnchoredGroupPath.DisposableEffect(lifecycleOwner, lifecycleEffect, composer)
        val modifier: Modifier = Modifier
        val exitHintVisible: Boolean = showExitHint.value as Boolean
        composer.startReplaceGroup(-1703493151)
        var cacheValue14: Any? = composer.rememberedValue()
        if (cacheValue14 === empty) {
            cacheValue14 = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(showExitHint, 19)
            composer.updateRememberedValue(cacheValue14)
        }
        val exitHintAction = cacheValue14 as Function0<Unit>
        var cacheValue15: Any? = `DayOfWeek$$ExternalSyntheticOutline0`.m(composer, false, -1703491038)
        if (cacheValue15 === empty) {
            cacheValue15 = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(showExitHint, 20)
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
            cacheValue16 = `MainActivity$onCreate$1$3$2$1`(1, playerModel, SeriesPlayerViewModel::class.java, "seekRelative",
                "seekRelative(I)V", 0, 9)
            composer.updateRememberedValue(cacheValue16)
        }
        val seekRelativeReference = cacheValue16 as FunctionReferenceImpl
        composer.end(false)
        val seekRelative = seekRelativeReference as Function1<*, *>
        composer.startReplaceGroup(-1703485830)
        var cacheValue17: Any? = composer.rememberedValue()
        if (cacheValue17 === empty) {
            cacheValue17 = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(overlayVisible, 21)
            composer.updateRememberedValue(cacheValue17)
        }
        val overlayAction = cacheValue17 as Function0<Unit>
        var cacheValue18: Any? = `DayOfWeek$$ExternalSyntheticOutline0`.m(composer, false, -1703484229)
        if (cacheValue18 === empty) {
            cacheValue18 = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(overlayVisible, 22)
            composer.updateRememberedValue(cacheValue18)
        }
        val overlayAction2 = cacheValue18 as Function0<Unit>
        composer.end(false)
        // exitHintVisible is captured as a plain Boolean, so the key handlers see its value from
        // this composition.
        val focusable: Modifier = FocusableKt.`focusable$default`(CardKt.handleDPadKeyEvents(modifier,
            `MoviePlayerKt$$ExternalSyntheticLambda22`(videoPlayerState, overlayAction, seekRelative, pulseState, overlayAction2, 2),
            `MoviePlayerKt$$ExternalSyntheticLambda22`(videoPlayerState, overlayAction, seekRelative, pulseState, overlayAction2, 3),
            `MoviePlayerKt$$ExternalSyntheticLambda24`(videoPlayerState, 2),
            `MoviePlayerKt$$ExternalSyntheticLambda24`(videoPlayerState, 3),
            `MoviePlayerKt$$ExternalSyntheticLambda26`(playerModel.player, videoPlayerState, 1),
            `MoviePlayerKt$$ExternalSyntheticLambda27`(videoPlayerState, exitHintVisible, exitHintAction2, navigateUp, exitHintAction, 1)),
            null, 3)
        val invoke: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compoundHashKey: Int = composer.compoundKeyHash
        val compositionLocalMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier: Modifier = Actual_jvmKt.materializeModifier(composer, focusable)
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
        // The key hash is written only on insert or when it differs from the one stored, which
        // avoids a node update on every pass.
        if (composer.inserting || composer.rememberedValue() != compoundHashKey) {
            `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey, composer, compoundHashKey, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        AnchoredGroupPath.set_impl(composer, materializedModifier, setModifier)
        val fillWholeMaxSize: FillElement = SizeKt.FillWholeMaxSize
        composer.startReplaceGroup(400357543)
        val factoryChanged: Boolean = composer.changedInstance(playerModel) or composer.changed(currentResizeModeIndex)
        var cacheValue19: Any? = composer.rememberedValue()
        if (factoryChanged || cacheValue19 === empty) {
            cacheValue19 = `SeriesPlayerKt$$ExternalSyntheticLambda19`(playerModel, currentResizeModeIndex, 0)
            composer.updateRememberedValue(cacheValue19)
        }
        val viewFactory = cacheValue19 as Function1<*, *>
        composer.end(false)
        composer.startReplaceGroup(400374334)
        val updateChanged: Boolean = composer.changedInstance(playerModel) or composer.changed(currentResizeModeIndex)
        var cacheValue20: Any? = composer.rememberedValue()
        if (updateChanged || cacheValue20 === empty) {
            cacheValue20 = `SeriesPlayerKt$$ExternalSyntheticLambda19`(playerModel, currentResizeModeIndex, 1)
            composer.updateRememberedValue(cacheValue20)
        }
        val viewUpdate = cacheValue20 as Function1<*, *>
        composer.end(false)
        // The factory runs once, when the view is created. The update lambda runs again on
        // recomposition and is rebuilt when the model or the resize-mode state object changes.
        AndroidView_androidKt.AndroidView(viewFactory, fillWholeMaxSize, viewUpdate, composer, 48, 0)
        MapsKt__MapsKt.VideoPlayerOverlay(overlayVisible.value as Boolean, null, videoPlayerState, focusRequester,
            ThreadMap_jvmKt.rememberComposableLambda(-290229942, composer, `MoviePlayerKt$MoviePlayer$9$3`(pulseState, isBuffering, 1)), null,
            ThreadMap_jvmKt.rememberComposableLambda(1333989896, composer,
                `SeriesPlayerKt$SeriesPlayer$9$4`(title, watchState, currentEpisode, currentEpisodeNumber, focusRequester, videoPlayerState, playerModel,
                    duration, isPlaying, currentPosition, isAutoSwitchOn, showAutoSwitch, currentDialog, showResizeModeName)),
            composer, 1600512, 34)
        composer.startReplaceGroup(400600529)
        // The effect below is keyed on Unit, but it sits inside this branch. It starts again each
        // time the hint becomes visible, because the branch leaves composition while the hint is
        // hidden.
        if (showExitHint.value as Boolean) {
            composer.startReplaceGroup(400601241)
            var cacheValue21: Any? = composer.rememberedValue()
            if (cacheValue21 === empty) {
                cacheValue21 = `SeriesPlayerKt$SeriesPlayer$9$5$1`(showExitHint, null)
                composer.updateRememberedValue(cacheValue21)
            }
            val exitHintEffect = cacheValue21 as Function2<*, *, *>
            composer.end(false)
            AnchoredGroupPath.LaunchedEffect(composer, unit, exitHintEffect)
            val invoke2: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
            val compoundHashKey2: Int = composer.compoundKeyHash
            val compositionLocalMap2: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
            val materializedModifier2: Modifier = Actual_jvmKt.materializeModifier(composer, fillWholeMaxSize)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, invoke2, setMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, compositionLocalMap2, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != compoundHashKey2) {
                `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey2, composer, compoundHashKey2, setCompositeKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, materializedModifier2, setModifier)
            // The hint has 16 dp padding and 80% opacity and wraps its content at the top center.
            val wrapContentSize: Modifier = SizeKt.`wrapContentSize$default`(ClipKt.alpha(OffsetKt.padding_3ABfNKs(modifier, 16f), 0.8f), null, 3)
            val small = (composer.consume(ShapesKt.LocalShapes) as Shapes).small
            val border: Border = SurfaceDefaults.border
            SurfaceKt.Surface_jfnsLPA(wrapContentSize, 2f, small,
                SurfaceDefaults.colors_dgg9oW8((composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getOnSurface_0d7_KjU(), 0L, composer, 0, 2),
                `ComposableSingletons$SeriesPlayerKt`.lambda_1, composer, 1572918, 48)
            composer.end(true)
        }
        composer.end(false)
        composer.startReplaceGroup(400639008)
        val autoSwitchVisible: Boolean = showAutoSwitch.value as Boolean
        val alignment = Alignment.Center
        if (autoSwitchVisible) {
            val autoSwitchValue: Boolean = isAutoSwitchOn.value as Boolean
            composer.startReplaceGroup(400640318)
            var cacheValue22: Any? = composer.rememberedValue()
            if (cacheValue22 === empty) {
                cacheValue22 = `SeriesPlayerKt$SeriesPlayer$9$7$1`(showAutoSwitch, null)
                composer.updateRememberedValue(cacheValue22)
            }
            val autoSwitchEffect = cacheValue22 as Function2<*, *, *>
            composer.end(false)
            // This is keyed on the switch value, so toggling auto-switch while the notice is shown
            // restarts the effect.
            AnchoredGroupPath.LaunchedEffect(composer, autoSwitchValue, autoSwitchEffect)
            val invoke3: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val compoundHashKey3: Int = composer.compoundKeyHash
            val compositionLocalMap3: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
            val materializedModifier3: Modifier = Actual_jvmKt.materializeModifier(composer, fillWholeMaxSize)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, invoke3, setMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, compositionLocalMap3, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash3 = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundHashKey3) {
                `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey3, composer, compoundHashKey3, setCompositeKeyHash3)
            }
            AnchoredGroupPath.set_impl(composer, materializedModifier3, ComposeUiNode.SetModifier)
            val padding2: Modifier = OffsetKt.padding_3ABfNKs(modifier, 16f)
            val medium = (composer.consume(ShapesKt.LocalShapes) as Shapes).medium
            val border3: Border = SurfaceDefaults.border
            val local = ColorSchemeKt.LocalColorScheme
            SurfaceKt.Surface_jfnsLPA(padding2, 0.0f, medium,
                SurfaceDefaults.colors_dgg9oW8(androidx.compose.ui.graphics.Color.`copy_wmQWz5c$default`(0.3f,
                    (composer.consume(local) as ColorScheme).getSurface_0d7_KjU()),
                    (composer.consume(local) as ColorScheme).getOnSurface_0d7_KjU(), composer, 0, 0),
                ThreadMap_jvmKt.rememberComposableLambda(535873138, composer, `MoviePlayerKt$MoviePlayer$9$8$1`(isAutoSwitchOn, 2)),
                composer, 1572870, 50)
            composer.endNode()
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(400673933)
        if (showResizeModeName.value as Boolean) {
            val resizeModeName: String? = currentResizeModeName.value as String?
            composer.startReplaceGroup(400675518)
            var cacheValue23: Any? = composer.rememberedValue()
            if (cacheValue23 === empty) {
                cacheValue23 = `SeriesPlayerKt$SeriesPlayer$9$9$1`(showResizeModeName, null)
                composer.updateRememberedValue(cacheValue23)
            }
            val resizeModeEffect = cacheValue23 as Function2<*, *, *>
            composer.endReplaceGroup()
            // This is keyed on the mode name, so each change of resize mode while the label is
            // shown restarts the effect.
            AnchoredGroupPath.LaunchedEffect(composer, resizeModeName, resizeModeEffect)
            val fillWholeMaxSize2: FillElement = SizeKt.FillWholeMaxSize
            modifier.then(fillWholeMaxSize2)
            val invoke4: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val compoundHashKey4: Int = composer.compoundKeyHash
            val compositionLocalMap4: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
            val materializedModifier4: Modifier = Actual_jvmKt.materializeModifier(composer, fillWholeMaxSize2)
            val constructor4 = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor4)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, invoke4, ComposeUiNode.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, compositionLocalMap4, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash4 = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundHashKey4) {
                `CoroutineAdapterKt$$ExternalSyntheticLambda0`.m(compoundHashKey4, composer, compoundHashKey4, setCompositeKeyHash4)
            }
            AnchoredGroupPath.set_impl(composer, materializedModifier4, ComposeUiNode.SetModifier)
            val padding3: Modifier = OffsetKt.padding_3ABfNKs(modifier, 16f)
            val medium2 = (composer.consume(ShapesKt.LocalShapes) as Shapes).medium
            val border5: Border = SurfaceDefaults.border
            val local2 = ColorSchemeKt.LocalColorScheme
            SurfaceKt.Surface_jfnsLPA(padding3, 0.0f, medium2,
                SurfaceDefaults.colors_dgg9oW8(androidx.compose.ui.graphics.Color.`copy_wmQWz5c$default`(0.3f,
                    (composer.consume(local2) as ColorScheme).getSurface_0d7_KjU()),
                    (composer.consume(local2) as ColorScheme).getOnSurface_0d7_KjU(), composer, 0, 0),
                ThreadMap_jvmKt.rememberComposableLambda(101909457, composer, `MoviePlayerKt$MoviePlayer$9$8$1`(currentResizeModeName, 1)),
                composer, 1572870, 50)
            composer.endNode()
        }
        composer.endReplaceGroup()
        // The dialog is picked by the enum ordinal, so reordering the DialogTypeSeries entries
        // changes which dialog each value opens. Ordinals 0 to 3 show quality, subtitle, audio
        // track and speed. Ordinals 4 and 5 draw nothing here, and any other ordinal throws.
        when ((currentDialog.value as DialogTypeSeries).ordinal) {
            0 -> {
                composer.startReplaceGroup(-462931442)
                val qualities = availableQualities.value as List<*>?
                val videoQuality: VideoQuality? = currentQuality.value as VideoQuality?
                composer.startReplaceGroup(400714339)
                val modelChanged: Boolean = composer.changedInstance(playerModel)
                var selectCache: Any? = composer.rememberedValue()
                if (modelChanged || selectCache === empty) {
                    selectCache = `SeriesPlayerKt$$ExternalSyntheticLambda2`(playerModel, 1)
                    composer.updateRememberedValue(selectCache)
                }
                val onSelected = selectCache as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400718382)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(currentDialog, 23)
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400720813)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = `MoviePlayerKt$$ExternalSyntheticLambda3`(currentDialog, 9)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<*, *>
                composer.endReplaceGroup()
                Okio.QualitySelectionDialog(qualities, videoQuality, onSelected, onDismiss, onNavigate, composer, 27648)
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
                    selectCache = `SeriesPlayerKt$$ExternalSyntheticLambda2`(playerModel, 0)
                    composer.updateRememberedValue(selectCache)
                }
                val onSelected = selectCache as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400734798)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(currentDialog, 24)
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400737229)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = `MoviePlayerKt$$ExternalSyntheticLambda3`(currentDialog, 10)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<*, *>
                composer.endReplaceGroup()
                CharsKt.SubtitleSelectionDialog(subtitles, subtitle, onSelected, onDismiss, onNavigate, composer, 27648)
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
                    selectCache = `SeriesPlayerKt$$ExternalSyntheticLambda2`(playerModel, 2)
                    composer.updateRememberedValue(selectCache)
                }
                val onSelected = selectCache as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400751886)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(currentDialog, 25)
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400754317)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = `MoviePlayerKt$$ExternalSyntheticLambda3`(currentDialog, 11)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<*, *>
                composer.endReplaceGroup()
                MapsKt__MapsKt.AudioTrackSelectionDialog(audioTracks, audioTrackReceived, onSelected, onDismiss, onNavigate, composer, 27648)
                composer.endReplaceGroup()
            }
            3 -> {
                composer.startReplaceGroup(-461384325)
                // The speed list is read directly from the model rather than collected, so a
                // change to it alone does not recompose this screen.
                val availablePlaybackSpeeds: List<Float> = playerModel.availablePlaybackSpeeds
                val speed: Float = (currentPlaybackSpeed.value as Number).toFloat()
                composer.startReplaceGroup(400764773)
                val modelChanged: Boolean = composer.changedInstance(playerModel)
                var selectCache: Any? = composer.rememberedValue()
                if (modelChanged || selectCache === empty) {
                    selectCache = `SeriesPlayerKt$$ExternalSyntheticLambda2`(playerModel, 3)
                    composer.updateRememberedValue(selectCache)
                }
                val onSpeedSelected = selectCache as Function1<Float, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400768878)
                var dismissCache: Any? = composer.rememberedValue()
                if (dismissCache === empty) {
                    dismissCache = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(currentDialog, 26)
                    composer.updateRememberedValue(dismissCache)
                }
                val onDismiss = dismissCache as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(400771309)
                var navigateCache: Any? = composer.rememberedValue()
                if (navigateCache === empty) {
                    navigateCache = `MoviePlayerKt$$ExternalSyntheticLambda3`(currentDialog, 8)
                    composer.updateRememberedValue(navigateCache)
                }
                val onNavigate = navigateCache as Function1<Any?, Unit>
                composer.endReplaceGroup()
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
                composer.startReplaceGroup(400708440)
                composer.endReplaceGroup()
                throw HttpException()
            }
        }
        // The VPN warning takes precedence. The continue dialog appears only when the warning is
        // not visible, and never together with it.
        if (vpnWarningVisible.value as Boolean) {
            composer.startReplaceGroup(-460799634)
            composer.startReplaceGroup(400778814)
            var cacheValue31: Any? = composer.rememberedValue()
            if (cacheValue31 === empty) {
                cacheValue31 = `MainActivity$onCreate$1$3$$ExternalSyntheticLambda0`(vpnWarningVisible, 18)
                composer.updateRememberedValue(cacheValue31)
            }
            val onVpnWarningDismiss = cacheValue31 as Function0<Unit>
            composer.endReplaceGroup()
            HexFormatKt.VpnWarningDialog(onVpnWarningDismiss, composer, 6)
            composer.endReplaceGroup()
        } else if (showContinueDialog.value as Boolean) {
            composer.startReplaceGroup(-460664102)
            val local = ColorSchemeKt.LocalColorScheme
            val surface: Long = (composer.consume(local) as ColorScheme).getSurface_0d7_KjU()
            val onSurface: Long = (composer.consume(local) as ColorScheme).getOnSurface_0d7_KjU()
            composer.startReplaceGroup(400787404)
            val modelChanged: Boolean = composer.changedInstance(playerModel)
            var cacheValue32: Any? = composer.rememberedValue()
            if (modelChanged || cacheValue32 === empty) {
                cacheValue32 = `SeriesPlayerKt$$ExternalSyntheticLambda13`(playerModel, 0)
                composer.updateRememberedValue(cacheValue32)
            }
            val onContinueDismiss = cacheValue32 as Function0<Unit>
            composer.endReplaceGroup()
            // lastWatchedTime was read from the watch state at the start of this composition. Both
            // dialog bodies use that same value.
            _Lifecycles.AlertDialog_Oix01E0(onContinueDismiss,
                ThreadMap_jvmKt.rememberComposableLambda(491581850, composer, `TvDialogKt$TvDialog$2`(videoPlayerState, 3, playerModel)), null,
                ThreadMap_jvmKt.rememberComposableLambda(-624386276, composer, `MoviePlayerKt$MoviePlayer$9$24`(videoPlayerState, playerModel, lastWatchedTime, 1)), null, null,
                ThreadMap_jvmKt.rememberComposableLambda(1996628831, composer, `SeriesPlayerKt$SeriesPlayer$9$27`(lastWatchedTime)), null,
                surface, 0L, 0L, onSurface, 0.0f, null, composer, 1575984, 0, 14004)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-459738659)
            composer.endReplaceGroup()
        }
        // This closes the root box opened for the video view and overlays.
        composer.endNode()
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // The resolved model is passed to the restart so that a restart reuses it instead of
        // looking it up again.
        endRestartGroup.block = `SeriesPlayerKt$$ExternalSyntheticLambda14`(seriesKey, seasonKey, episodeIndex, extraKey, title, navigateUp, showVpnWarning, resolvedModel, changed)
    }
}

// Moves the selection through all dialog types except NONE, wrapping around at both ends.
fun `SeriesPlayer$switchDialog`(state: MutableState<DialogTypeSeries>, offset: Int) {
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
