/*
 * Composes the full-screen movie player around the view model's ExoPlayer. It collects the view
 * model's playback, track and dialog flows as lifecycle-aware state, starts playback once and
 * hands lifecycle events to MoviePlayerLambda0. A D-pad handler on the root Box drives overlay
 * visibility, seeking and the exit hint. The overlay's icon row opens the four selection dialogs
 * through one shared dialog state, so at most one of them shows at a time. The VPN warning is
 * shown before the resume prompt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.movie_player

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import com.renbetia.androidtv.R
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import com.renbetia.androidtv.ui.general.handleDPadKeyEvents
import com.renbetia.androidtv.ui.movie_player.components.AudioTrackSelectionDialog
import com.renbetia.androidtv.ui.movie_player.components.DialogTypeMovie
import com.renbetia.androidtv.ui.movie_player.components.PlaybackSpeedDialogLambda
import com.renbetia.androidtv.ui.movie_player.components.QualitySelectionDialog
import com.renbetia.androidtv.ui.movie_player.components.SubtitleSelectionDialog
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerControlsIcon
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerMainFrame
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerOverlay
import com.renbetia.androidtv.ui.movie_player.components.VpnWarningDialog
import com.renbetia.androidtv.ui.movie_player.components.asComposable
import com.renbetia.androidtv.ui.movie_player.components.rememberVideoPlayerPulseState
import com.renbetia.androidtv.ui.movie_player.components.rememberVideoPlayerState
import com.renbetia.androidtv.ui.series_player.lambda_1 as exitHintText
import kotlinx.coroutines.delay

/**
 * Plays the movie's HLS stream from position (seconds; above 10 s it asks first), with the
 * controls, the dialogs and the keys of the player; Back twice leaves through navigateUp.
 */
@Composable
fun MoviePlayer(
    hls: String,
    title: String?,
    position: Int,
    movieAlphaId: String,
    navigateUp: () -> Unit,
    showVpnWarning: Boolean,
    model: MoviePlayerViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each flow is collected only while the lifecycle is at least STARTED. Every .value read below
    // subscribes the composition, so a new emission recomposes the parts that read it.
    val movieWatchState = model.movieWatchState.collectAsStateWithLifecycle()
    val isPlaying = model.isPlaying.collectAsStateWithLifecycle()
    val currentPosition = model.currentPosition.collectAsStateWithLifecycle()
    val duration = model.duration.collectAsStateWithLifecycle()
    val isBuffering = model.isBuffering.collectAsStateWithLifecycle()
    val availableQualities = model.availableQualities.collectAsStateWithLifecycle()
    val currentQuality = model.currentQuality.collectAsStateWithLifecycle()
    val availableSubtitles = model.availableSubtitles.collectAsStateWithLifecycle()
    val currentSubtitle = model.currentSubtitle.collectAsStateWithLifecycle()
    val availableAudioTracks = model.availableAudioTracks.collectAsStateWithLifecycle()
    val currentAudioTrack = model.currentAudioTrack.collectAsStateWithLifecycle()
    val currentPlaybackSpeed = model.currentPlaybackSpeed.collectAsStateWithLifecycle()
    val currentResizeModeIndex = model.currentResizeModeIndex.collectAsStateWithLifecycle()
    val currentResizeModeName = model.currentResizeModeName.collectAsStateWithLifecycle()
    val showContinueDialog = model.showContinueDialog.collectAsStateWithLifecycle()
    val videoPlayerState = rememberVideoPlayerState(4, currentComposer, 0)
    val pulseState = rememberVideoPlayerPulseState(currentComposer as ComposerImpl)
    val focusRequester = remember { FocusRequester() }
    // Seeded from showVpnWarning on first composition only; after that, only the warning's dismiss
    // callback changes it.
    val vpnWarningVisible = remember { mutableStateOf(showVpnWarning) }
    // Typed MutableState<Any?> so it can be handed to MoviePlayer.switchDialog and
    // MoviePlayerCallbacks; it starts at NONE.
    val dialog: MutableState<Any?> = remember { mutableStateOf(DialogTypeMovie.NONE) }
    // The last key callback receives both the setter and the clearer, and the 4000 ms effect below
    // also clears it.
    val showExitHint = remember { mutableStateOf(false) }
    val showResizeModeName = remember { mutableStateOf(false) }
    val overlayVisible = remember { mutableStateOf(false) }
    // lifecycleEvent and isResumed are used here only by being passed to MoviePlayerLambda0.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val isResumed = remember { mutableStateOf(true) }

    // Keyed on Unit, so playback starts once when the player enters composition, not on every
    // recomposition. A null title is passed as an empty string.
    LaunchedEffect(Unit) { startMoviePlayback(model, hls, title ?: "", position, movieAlphaId) }
    // Runs again when lifecycleOwner changes, disposing the previous result first.
    // MoviePlayerLambda0 receives this scope and its return value is used as the
    // DisposableEffectResult.
    DisposableEffect(lifecycleOwner) {
        MoviePlayerLambda0(context, lifecycleOwner, model, lifecycleEvent, isResumed, 0)(this) as DisposableEffectResult
    }
    // The effect exists only while the hint is shown. Hiding the hint early cancels the timer, and
    // showing it again starts a fresh 4000 ms wait.
    if (showExitHint.value) LaunchedEffect(Unit) { delay(4000); showExitHint.value = false }
    // Keyed on the mode name, so pressing the resize icon again within 1500 ms restarts the wait.
    // The label stays up 1.5 s after the last change.
    if (showResizeModeName.value) LaunchedEffect(currentResizeModeName.value) { delay(1500); showResizeModeName.value = false }

    // Seconds become milliseconds and the result is clamped at zero: at 5000 ms, seekBy(-10) gives
    // -5000, so the player seeks to 0.
    val seekBy: (Int) -> Unit = { seconds -> model.player.seekTo((model.player.currentPosition + seconds * 1000L).coerceAtLeast(0)) }
    // focusable lets the Box hold focus, which the key handler needs to receive D-pad events.
    // MoviePlayerLambda27 gets showExitHint.value as read in this composition; because this body
    // reads that value, flipping the hint recomposes and rebuilds the callback with the new value.
    // The two MoviePlayerLambda22 variants differ only in their index and share the overlay
    // setters, seekBy and the pulse state.
    Box(
        Modifier.fillMaxSize().handleDPadKeyEvents(
            MoviePlayerLambda22(videoPlayerState, { overlayVisible.value = true }, seekBy, pulseState, { overlayVisible.value = false }, 0) as () -> Unit,
            MoviePlayerLambda22(videoPlayerState, { overlayVisible.value = true }, seekBy, pulseState, { overlayVisible.value = false }, 1) as () -> Unit,
            MoviePlayerLambda24(videoPlayerState, 0) as () -> Unit,
            MoviePlayerLambda24(videoPlayerState, 1) as () -> Unit,
            MoviePlayerLambda26(model.player, videoPlayerState, 0) as () -> Unit,
            MoviePlayerLambda27(videoPlayerState, showExitHint.value, { showExitHint.value = false },
                { navigateUp(); true }, { showExitHint.value = true }, 0) as () -> Boolean
        ).focusable()
    ) {
        // The factory (index 0) builds the PlayerView once. The update (index 1) runs after
        // creation and again when state it reads changes, with the model and the resize-mode
        // index.
        AndroidView(
            MoviePlayerLambda17(model, currentResizeModeIndex, 0) as (Context) -> PlayerView,
            Modifier.fillMaxSize(),
            MoviePlayerLambda17(model, currentResizeModeIndex, 1) as (PlayerView) -> Unit
        )
        // overlayVisible is set only by the key callbacks, and the seeker shares the overlay's
        // focusRequester.
        VideoPlayerOverlay(
            overlayVisible.value, Modifier, videoPlayerState, focusRequester,
            centerButton = { MoviePlayerPulse(pulseState, isBuffering, 0)() },
            controls = {
                VideoPlayerMainFrame(
                    { MoviePlayerMovieTitle(movieWatchState, 1)() },
                    { MoviePlayerSeeker(focusRequester, videoPlayerState, model, duration, isPlaying, currentPosition, 0)() },
                    {
                        // Four of the five icons open a dialog through MoviePlayerDialogSelect
                        // with indices 0 to 3, all writing the same dialog state.
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            VideoPlayerControlsIcon(Modifier, videoPlayerState, isPlaying.value,
                                ImageVector.vectorResource(R.drawable.ic_playback_speed), "Скорость воспроизведения",
                                MoviePlayerDialogSelect(videoPlayerState, dialog, 0))
                            // This icon opens no dialog: it advances the resize mode and raises
                            // the name label, which the 1500 ms effect later hides.
                            VideoPlayerControlsIcon(Modifier, videoPlayerState, isPlaying.value,
                                ImageVector.vectorResource(R.drawable.ic_aspect_ratio), "Режим растягивания"
                            ) { model.changeResizeMode(); showResizeModeName.value = true }
                            VideoPlayerControlsIcon(Modifier, videoPlayerState, isPlaying.value,
                                ImageVector.vectorResource(R.drawable.ic_cc), "Субтитры",
                                MoviePlayerDialogSelect(videoPlayerState, dialog, 1))
                            VideoPlayerControlsIcon(Modifier, videoPlayerState, isPlaying.value,
                                ImageVector.vectorResource(R.drawable.ic_audio_list), "Аудиодорожки",
                                MoviePlayerDialogSelect(videoPlayerState, dialog, 2))
                            VideoPlayerControlsIcon(Modifier, videoPlayerState, isPlaying.value,
                                Icons.Default.Settings, "Качество видео",
                                MoviePlayerDialogSelect(videoPlayerState, dialog, 3))
                        }
                    }
                )
            }
        )
        // Shown at the top at 80 percent opacity while showExitHint is true; exitHintText is cast
        // to Surface's content type with asComposable.
        if (showExitHint.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                Surface(Modifier.padding(16.dp).alpha(0.8f).wrapContentSize(), 2.dp, MaterialTheme.shapes.small,
                    SurfaceDefaults.colors(MaterialTheme.colorScheme.onSurface), content = exitHintText.asComposable())
            }
        }
        // The label sits centred on a surface at 30 percent opacity and reads the collected mode
        // name.
        if (showResizeModeName.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Surface(Modifier.padding(16.dp), shape = MaterialTheme.shapes.medium,
                    colors = SurfaceDefaults.colors(MaterialTheme.colorScheme.surface.copy(0.3f), MaterialTheme.colorScheme.onSurface)) {
                    MovieResizeModeLabel(currentResizeModeName)
                }
            }
        }
        // Shared by all four dialogs; setting NONE makes the when below compose nothing.
        val closeDialog = { dialog.value = DialogTypeMovie.NONE }
        // NONE has no branch, so no selection dialog shows. Each dialog gets MoviePlayerLambda1
        // with its own index for selection, and MoviePlayerCallbacks over the same dialog state
        // for left and right navigation.
        when (dialog.value) {
            DialogTypeMovie.QUALITY -> QualitySelectionDialog(availableQualities.value, currentQuality.value as VideoQuality?,
                MoviePlayerLambda1(model, 1), closeDialog, MoviePlayerCallbacks(dialog, 0), currentComposer, 0)
            DialogTypeMovie.SUBTITLE -> SubtitleSelectionDialog(availableSubtitles.value, currentSubtitle.value as Subtitle?,
                MoviePlayerLambda1(model, 0), closeDialog, MoviePlayerCallbacks(dialog, 5), currentComposer, 0)
            DialogTypeMovie.AUDIO_TRACK -> AudioTrackSelectionDialog(availableAudioTracks.value, currentAudioTrack.value,
                MoviePlayerLambda1(model, 2), closeDialog, MoviePlayerCallbacks(dialog, 6), currentComposer, 0)
            // PlaybackSpeedDialogLambda returns a composable function, which is invoked here at
            // once with ().
            DialogTypeMovie.PLAYBACK_SPEED -> PlaybackSpeedDialogLambda(model.availablePlaybackSpeeds, currentPlaybackSpeed.value,
                MoviePlayerLambda1(model, 3) as (Float) -> Unit, closeDialog, MoviePlayerCallbacks(dialog, 7))()
        }
        // The VPN warning takes priority: the resume prompt is composed only after the warning is
        // dismissed, even if showContinueDialog is already true.
        if (vpnWarningVisible.value) {
            VpnWarningDialog({ vpnWarningVisible.value = false }, currentComposer, 0)
        } else if (showContinueDialog.value) {
            // Dismissing the prompt runs the same MoviePlayerLambda12 as the restart button. The
            // other button gets the saved position in milliseconds, so 754 s becomes 754000.
            AlertDialog(
                onDismissRequest = MoviePlayerLambda12(model, 0) as () -> Unit,
                confirmButton = { Button(MoviePlayerLambda12(model, 0) as () -> Unit) { Text("Начать сначала") } },
                dismissButton = { MoviePlayerActionButton(videoPlayerState, model, movieWatchState.value.position * 1000, 0)() },
                text = { MoviePlayerMovieTitle(movieWatchState, 0)() },
                containerColor = MaterialTheme.colorScheme.surface,
                textContentColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
