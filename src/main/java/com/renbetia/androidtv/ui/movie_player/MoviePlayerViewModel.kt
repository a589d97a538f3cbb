/*
 * Wraps one injected ExoPlayer for the movie player screen and mirrors its state into StateFlows
 * for the UI. Two listeners are added to the player at construction, and a coroutine loop copies
 * position, duration and playing state into flows once a second. The setters for audio, subtitle,
 * quality and speed launch coroutines in viewModelScope that change the player and record the
 * choice in a flow. setMoviePosition reports progress to SakhCastRepository using the movieAlphaId
 * stored by setMovieData, so setMovieData should run first. onCleared releases the media session,
 * stops the polling, removes both listeners and releases the player.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.renbetia.androidtv.data.MediaSessionManager
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.setMoviePosition
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements PlayerChoices, which is why player, _currentQuality and _currentSubtitle are
 * overrides.
 */
@HiltViewModel
class MoviePlayerViewModel @Inject constructor(
    private val sakhCastRepository: SakhCastRepository,
    val mediaSessionManager: MediaSessionManager,
    override val player: ExoPlayer
) : ViewModel(), PlayerChoices {
    /**
     * Indexed by _currentResizeModeIndex; the order must match resizeModeNames so that index and
     * name describe the same mode.
     */
    val resizeModes = listOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    )

    data class MovieWatchState(
        val hlsUri: String,
        val title: String,
        val position: Int,
        val movieAlphaId: String
    )
    /**
     * setMovieData replaces this whole value, and setMoviePosition later copies only the position
     * field into it.
     */
    val _movieWatchState = MutableStateFlow(MovieWatchState(hlsUri = "", title = "", position = 0, movieAlphaId = ""))
    val movieWatchState: StateFlow<MovieWatchState> = _movieWatchState.asStateFlow()

    val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    val _currentPosition = MutableStateFlow(0L)
    val currentPosition: StateFlow<Long> = _currentPosition.asStateFlow()

    val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration.asStateFlow()

    val _availableQualities = MutableStateFlow<List<VideoQuality>>(emptyList())
    /**
     * The VideoQuality list is exposed as List<Any> through covariance, so readers must cast the
     * items back.
     */
    val availableQualities: StateFlow<List<Any>> = _availableQualities.asStateFlow()

    override val _currentQuality = MutableStateFlow<VideoQuality?>(null)
    val currentQuality: StateFlow<Any?> = _currentQuality.asStateFlow()

    val _availableSubtitles = MutableStateFlow<List<Subtitle>>(emptyList())
    val availableSubtitles: StateFlow<List<Any>> = _availableSubtitles.asStateFlow()

    override val _currentSubtitle = MutableStateFlow<Subtitle?>(null)
    val currentSubtitle: StateFlow<Any?> = _currentSubtitle.asStateFlow()

    val _availableAudioTracks = MutableStateFlow<List<AudioTrackReceived>>(emptyList())
    val availableAudioTracks: StateFlow<List<Any>> = _availableAudioTracks.asStateFlow()

    /**
     * Unlike the other current-choice flows, this one keeps its concrete type.
     */
    val _currentAudioTrack = MutableStateFlow<AudioTrackReceived?>(null)
    val currentAudioTrack: StateFlow<AudioTrackReceived?> = _currentAudioTrack.asStateFlow()

    private val _currentResizeModeIndex = MutableStateFlow(0)
    val currentResizeModeIndex: StateFlow<Int> = _currentResizeModeIndex.asStateFlow()

    /**
     * Starts as the first entry of resizeModeNames, matching index 0 (RESIZE_MODE_FIT).
     */
    private val _currentResizeModeName = MutableStateFlow("Подогнать")
    val currentResizeModeName: StateFlow<String> = _currentResizeModeName.asStateFlow()

    val _showContinueDialog = MutableStateFlow(false)
    val showContinueDialog: StateFlow<Boolean> = _showContinueDialog.asStateFlow()

    val _isBuffering = MutableStateFlow(false)
    val isBuffering: StateFlow<Boolean> = _isBuffering.asStateFlow()

    private val _currentPlaybackSpeed = MutableStateFlow(1.0f)
    /**
     * The initial 1.0f is one of these options.
     */
    val availablePlaybackSpeeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    val currentPlaybackSpeed: StateFlow<Float> = _currentPlaybackSpeed.asStateFlow()

    /**
     * _isBuffering is true only while the state is STATE_BUFFERING; any other state sets it back
     * to false.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            _isBuffering.value = state == Player.STATE_BUFFERING
        }
    }

    /**
     * Receives this view model and MovieViewModelId.
     */
    private val tracksListener = PlayerListener(this, PlayerListener.MovieViewModelId)

    /**
     * Stored so that startPositionUpdates can cancel an earlier loop before starting a new one.
     */
    var positionUpdateJob: kotlinx.coroutines.Job? = null

    /**
     * Listeners are attached and polling starts as soon as the view model exists, before any media
     * is set.
     */
    init {
        player.addListener(playerListener)
        player.addListener(tracksListener)
        startPositionUpdates()
    }

    /**
     * The polling job is cancelled before player.release(), so a suspended loop cannot wake up and
     * read a released player.
     */
    override fun onCleared() {
        mediaSessionManager.mediaSession?.release()
        mediaSessionManager.mediaSession = null
        positionUpdateJob?.cancel()
        player.removeListener(playerListener)
        player.removeListener(tracksListener)
        player.release()
    }

    /**
     * Cancels any running loop first, so repeated calls leave exactly one loop. Values can lag the
     * player by up to one second.
     */
    fun startPositionUpdates() {
        positionUpdateJob?.cancel()
        positionUpdateJob = viewModelScope.launch {
            while (true) {
                _currentPosition.value = player.currentPosition
                _duration.value = player.duration
                _isPlaying.value = player.isPlaying
                kotlinx.coroutines.delay(1000)
            }
        }
    }

    /**
     * Clears existing audio overrides, sets the preferred language, then overrides with a track
     * whose language and label both match. If no track matches, only the language preference
     * applies.
     */
    fun setAudioTrack(audioTrack: AudioTrackReceived) {
        viewModelScope.launch {
            try {
                _currentAudioTrack.value = audioTrack
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    .build()
                player.trackSelectionParameters = player.trackSelectionParameters
                    .buildUpon()
                    .setPreferredAudioLanguage(audioTrack.language)
                    .build()
                // Select the track with matching language and label
                player.currentTracks.groups
                    .filter { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO }
                    .forEach { group ->
                        for (i in 0 until group.length) {
                            // break leaves only this inner loop. Every audio group that contains a
                            // match gets its own override.
                            val format = group.getTrackFormat(i)
                            if (format.language == audioTrack.language && format.label == audioTrack.name) {
                                player.trackSelectionParameters = player.trackSelectionParameters
                                    .buildUpon()
                                    .addOverride(TrackSelectionOverride(group.mediaTrackGroup, i))
                                    .build()
                                break
                            }
                        }
                    }
                player.trackSelectionParameters = player.trackSelectionParameters
            } catch (e: Exception) {
                e.stackTrace
            }
        }
    }

    /**
     * Replaces all four fields at once. Any position saved earlier by setMoviePosition is lost.
     */
    fun setMovieData(hlsUri: String, movieTitle: String, position: Int, movieAlphaId: String) {
        viewModelScope.launch {
            _movieWatchState.value = MovieWatchState(
                hlsUri = hlsUri,
                title = movieTitle,
                position = position,
                movieAlphaId = movieAlphaId
            )
        }
    }

    // Reports the playback position to the server every 5 seconds while the player is playing
    fun setMoviePosition() {
        // Each call launches another loop that is not kept in positionUpdateJob. It ends only when
        // viewModelScope is cancelled.
        viewModelScope.launch {
            while (true) {
                if (player.isPlaying) {
                    // The wait comes after the isPlaying check. If playback pauses during the five
                    // seconds, that position is still sent.
                    delay(5000)
                    val alpha = _movieWatchState.value.movieAlphaId
                    // Milliseconds are truncated to whole seconds; for example, 125700 ms becomes
                    // 125.
                    val seconds = (player.currentPosition / 1000).toInt()
                    // The network call runs on the repository's ioDispatcher, and this loop
                    // resumes afterwards.
                    withContext(sakhCastRepository.ioDispatcher) { sakhCastRepository.setMoviePosition(alpha, seconds) }
                    // Keeps the local state in step with the last position sent.
                    _movieWatchState.value = _movieWatchState.value.copy(position = seconds)
                } else {
                    delay(5000)
                }
            }
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        viewModelScope.launch {
            // The flow is updated before the player is.
            _currentPlaybackSpeed.value = speed
            player.setPlaybackSpeed(speed)
        }
    }

    fun setSubtitle(subtitle: Subtitle) {
        // Runs applySubtitle inside a viewModelScope coroutine.
        viewModelScope.launch { applySubtitle(subtitle) }
    }

    fun setQuality(quality: VideoQuality) {
        // Runs applyQuality inside a viewModelScope coroutine.
        viewModelScope.launch { applyQuality(quality) }
    }

    /** Moves to the next resize mode, after the last back to the first. */
    fun changeResizeMode() {
        // With five modes, index 4 gives (4 + 1) % 5 = 0, which is RESIZE_MODE_FIT.
        val index = (_currentResizeModeIndex.value + 1) % resizeModes.size
        _currentResizeModeIndex.value = index
        // Looks up the name by the same index, which relies on both lists having the same order
        // and length.
        _currentResizeModeName.value = resizeModeNames[index]
    }
}

/** The names of MoviePlayerViewModel.resizeModes, in the same order. */
val resizeModeNames = listOf("Подогнать", "По ширине", "По высоте", "Растянуть", "Увеличить")
