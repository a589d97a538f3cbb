/*
 * Plays a series season on an injected ExoPlayer and exposes its state through paired
 * MutableStateFlow and StateFlow fields. setSeriesData fetches the season's episodes and the
 * chosen voice-over's HLS variants, and works out the start index and the saved position.
 * startPlayer then loads every variant as one playlist and launches two loops: one copies
 * position, duration and play state into flows every second, and the other saves the playing
 * episode's position every five seconds. setSeriesData must finish before startPlayer, because
 * startPlayer reads startIndex and the watch state that setSeriesData writes. Several underscore
 * fields are public or override PlayerChoices, so the PlayerListener built with this instance and
 * the imported applyQuality and applySubtitle helpers can reach them.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.renbetia.androidtv.data.MediaSessionManager
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.getSeriesEpisodesBySeasonId
import com.renbetia.androidtv.data.repository.getSeriesPlaylistBySeasonIdAndRgName
import com.renbetia.androidtv.data.repository.setSeriesEpisodePosition
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.EpisodePlaylistVariants
import com.renbetia.androidtv.model.SeriesEpisode
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import com.renbetia.androidtv.ui.movie_player.PlayerChoices
import com.renbetia.androidtv.ui.movie_player.PlayerListener
import com.renbetia.androidtv.ui.movie_player.applyQuality
import com.renbetia.androidtv.ui.movie_player.applySubtitle
import com.renbetia.androidtv.ui.movie_player.resizeModeNames
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Plays one season's episodes for one voice-over as a playlist, from the chosen episode, and saves
 * the position of the episode that plays.
 */
@HiltViewModel
class SeriesPlayerViewModel @Inject constructor(
    private val repository: SakhCastRepository,
    val mediaSessionManager: MediaSessionManager,
    override val player: ExoPlayer
) : ViewModel(), PlayerChoices {

    /**
     * playlist holds the season's episodes and playlistUriList their HLS URLs, in the same order;
     * lastWatchedTime is the starting episode's saved position in seconds.
     */
    data class SeriesWatchState(
        val seriesTitle: String = "",
        val playlist: List<SeriesEpisode> = emptyList(),
        val playlistUriList: List<String>? = null,
        val episodeList: List<EpisodePlaylistVariants>? = null,
        val lastWatchedTime: Int = 0
    )

    /**
     * Only setSeriesData writes this; until then it holds empty defaults, so startPlayer would
     * load an empty playlist.
     */
    private val _seriesWatchState = MutableStateFlow(SeriesWatchState())
    val seriesWatchState: StateFlow<SeriesWatchState> = _seriesWatchState

    val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying
    val _currentPosition = MutableStateFlow(0L)
    val currentPosition: StateFlow<Long> = _currentPosition
    val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration
    val _isBuffering = MutableStateFlow(false)
    val isBuffering: StateFlow<Boolean> = _isBuffering
    val _currentEpisodeNumber = MutableStateFlow(0)
    val currentEpisodeNumber: StateFlow<Int> = _currentEpisodeNumber
    /**
     * Stays null until setSeriesData runs, then records whether any episode has index "0".
     */
    private val _hasZeroEpisode = MutableStateFlow<Boolean?>(null)
    val hasZeroEpisode: StateFlow<Boolean?> = _hasZeroEpisode

    val _availableQualities = MutableStateFlow<List<VideoQuality>>(emptyList())
    val availableQualities: StateFlow<List<VideoQuality>> = _availableQualities
    /**
     * Overrides a PlayerChoices member, so code typed against that interface can read and write
     * it.
     */
    override val _currentQuality = MutableStateFlow<VideoQuality?>(null)
    val currentQuality: StateFlow<VideoQuality?> = _currentQuality
    val _availableSubtitles = MutableStateFlow<List<Subtitle>>(emptyList())
    val availableSubtitles: StateFlow<List<Subtitle>> = _availableSubtitles
    override val _currentSubtitle = MutableStateFlow<Subtitle?>(null)
    val currentSubtitle: StateFlow<Subtitle?> = _currentSubtitle
    val _availableAudioTracks = MutableStateFlow<List<AudioTrackReceived>>(emptyList())
    val availableAudioTracks: StateFlow<List<AudioTrackReceived>> = _availableAudioTracks
    val _currentAudioTrack = MutableStateFlow<AudioTrackReceived?>(null)
    val currentAudioTrack: StateFlow<AudioTrackReceived?> = _currentAudioTrack
    private val _currentPlaybackSpeed = MutableStateFlow(1.0f)
    val currentPlaybackSpeed: StateFlow<Float> = _currentPlaybackSpeed
    /**
     * setPlaybackSpeed does not check against this list; any Float reaches the player.
     */
    val availablePlaybackSpeeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

    // With auto-switch off the player pauses at the end of each episode instead of going on.
    private val _isAutoSwitchOn = MutableStateFlow(true)
    val isAutoSwitchOn: StateFlow<Boolean> = _isAutoSwitchOn

    /**
     * Positions here pair with resizeModeNames by index; changeResizeMode moves both in step, so
     * resizeModeNames needs at least as many entries.
     */
    val resizeModes = listOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    )
    /**
     * Index into resizeModes, starting at FIT; the view callbacks read it through a State to set
     * the PlayerView's mode.
     */
    private val _currentResizeModeIndex = MutableStateFlow(0)
    val currentResizeModeIndex: StateFlow<Int> = _currentResizeModeIndex
    private val _currentResizeModeName = MutableStateFlow(resizeModeNames[0])
    val currentResizeModeName: StateFlow<String> = _currentResizeModeName

    val _showContinueDialog = MutableStateFlow(false)
    val showContinueDialog: StateFlow<Boolean> = _showContinueDialog

    /**
     * Replaced on every startPositionUpdates call and cancelled in onCleared.
     */
    var positionUpdateJob: Job? = null
    /**
     * Set by setSeriesData and used by startPlayer as the first media item's index.
     */
    private var startIndex = 0
    /**
     * Added in init and removed in onCleared, so the ExoPlayer holds it only while this ViewModel
     * lives.
     */
    private val listener = PlayerListener(this, PlayerListener.SeriesViewModelId)

    init {
        player.addListener(listener)
    }

    /**
     * Releases the media session, stops the position poller, detaches the listener and then
     * releases the ExoPlayer; the save loop runs in viewModelScope, which ends with the ViewModel.
     */
    override fun onCleared() {
        mediaSessionManager.mediaSession?.release()
        mediaSessionManager.mediaSession = null
        positionUpdateJob?.cancel()
        player.removeListener(listener)
        player.release()
    }

    /** Loads the season's episodes, their playlist for rgChosen and the start episode's position. */
    suspend fun setSeriesData(seasonId: String, seriesTitle: String, episodeIndex: Int, rgChosen: String) {
        // A seasonId that is not a number is sent as 0; a null result from either call becomes an
        // empty list.
        val episodes = withContext(repository.ioDispatcher) {
            repository.getSeriesEpisodesBySeasonId(seasonId.toIntOrNull() ?: 0)
        }.orEmpty()
        val variants = withContext(repository.ioDispatcher) {
            repository.getSeriesPlaylistBySeasonIdAndRgName(seasonId, rgChosen)
        }.orEmpty()
        // An episode indexed "0" means episode numbers start at 0, which changes how episodeIndex
        // maps to a list index.
        val hasZero = episodes.any { it.index == "0" }
        _hasZeroEpisode.value = hasZero
        // episodeIndex is the episode's number, so without a zero episode number 1 is index 0.
        startIndex = (if (hasZero) episodeIndex else episodeIndex - 1).coerceIn(0, maxOf(variants.size - 1, 0))
        // startIndex is clamped against the variants rather than the episodes, so getOrNull covers
        // a shorter episode list. A missing episode, a thrown call or a null body all give 0.
        val lastWatched = episodes.getOrNull(startIndex)?.let { episode ->
            withContext(repository.ioDispatcher) {
                runCatching { repository.apiService.getSeriesEpisodePosition(episode.id).execute().body() }.getOrNull()
            }
        } ?: 0
        // Stores the number as passed, not the clamped list index.
        _currentEpisodeNumber.value = episodeIndex
        // mapNotNull drops variants with no url, so media item i matches playlist[i] only while
        // every variant has a url.
        _seriesWatchState.value = SeriesWatchState(seriesTitle, episodes, variants.mapNotNull { it.url }, variants, lastWatched)
    }

    /** Plays the playlist from the chosen episode; above 10 s saved it asks before resuming. */
    suspend fun startPlayer() {
        val state = _seriesWatchState.value
        // Playback starts at 0 ms; lastWatchedTime is not applied here.
        player.setMediaItems(state.playlistUriList.orEmpty().map { MediaItem.fromUri(it) }, startIndex, 0L)
        // Set before prepare, so the first episode already obeys the auto-switch choice.
        player.pauseAtEndOfMediaItems = !_isAutoSwitchOn.value
        player.prepare()
        // startPlayer suspends for one second after prepare before it either asks or plays.
        delay(1000)
        // Example: a saved 11 s raises the dialog and leaves the player paused, while a saved 10 s
        // or less starts playing at once.
        if (state.lastWatchedTime > 10) {
            _showContinueDialog.value = true
        } else {
            player.play()
        }
        // Both loops start on each call; only the position poller cancels an earlier copy of
        // itself.
        startPositionUpdates()
        saveEpisodePositions()
    }

    /**
     * Cancelling first keeps a single poller. The loop runs until it is cancelled, so the flows
     * lag the player by up to one second.
     */
    fun startPositionUpdates() {
        positionUpdateJob?.cancel()
        positionUpdateJob = viewModelScope.launch {
            while (true) {
                _currentPosition.value = player.currentPosition
                _duration.value = player.duration
                _isPlaying.value = player.isPlaying
                delay(1000)
            }
        }
    }

    // Every 5 seconds while playing, the playing episode's position goes to the server in seconds.
    private fun saveEpisodePositions() {
        // The delay comes first, so nothing is saved in the first five seconds. The episode is
        // chosen by the player's current item index into playlist.
        viewModelScope.launch {
            while (true) {
                delay(5000)
                val episode = _seriesWatchState.value.playlist.getOrNull(player.currentMediaItemIndex)
                if (player.isPlaying && episode != null) {
                    // Integer division drops the milliseconds; 93500 ms is saved as 93 s.
                    val seconds = (player.currentPosition / 1000).toInt()
                    withContext(repository.ioDispatcher) { repository.setSeriesEpisodePosition(episode.id, seconds) }
                }
            }
        }
    }

    /**
     * The position flow resets at once instead of waiting for the next poll; the duration may
     * still be unknown at this point.
     */
    fun onEpisodeChanged() {
        _currentPosition.value = 0L
        _duration.value = player.duration
    }

    /**
     * At the first episode this does nothing, and playNextEpisode likewise does nothing at the
     * last.
     */
    fun playPreviousEpisode() {
        if (player.hasPreviousMediaItem()) player.seekToPreviousMediaItem()
    }

    fun playNextEpisode() {
        if (player.hasNextMediaItem()) player.seekToNextMediaItem()
    }

    fun seekRelative(seconds: Int) {
        // Example: at 5000 ms, seconds -10 gives -5000, which is clamped to 0. There is no upper
        // clamp.
        player.seekTo((player.currentPosition + seconds * 1000L).coerceAtLeast(0))
    }

    fun toggleAutoSwitch() {
        _isAutoSwitchOn.value = !_isAutoSwitchOn.value
        // Takes effect on the playlist already loaded, so it also applies to the episode now
        // playing.
        player.pauseAtEndOfMediaItems = !_isAutoSwitchOn.value
    }

    /** Moves to the next resize mode, after the last back to the first. */
    fun changeResizeMode() {
        // Wraps around: with five modes, index 4 moves to 0.
        val index = (_currentResizeModeIndex.value + 1) % resizeModes.size
        _currentResizeModeIndex.value = index
        _currentResizeModeName.value = resizeModeNames[index]
    }

    suspend fun setSubtitle(subtitle: Subtitle) = applySubtitle(subtitle)

    suspend fun setQuality(quality: VideoQuality) = applyQuality(quality)

    // Pins the track whose language and label match; the preferred language steers otherwise.
    fun setAudioTrack(audioTrack: AudioTrackReceived) {
        _currentAudioTrack.value = audioTrack
        // Old audio overrides are cleared first, so an earlier pinned track does not stay
        // alongside the new one.
        var parameters = player.trackSelectionParameters.buildUpon()
            .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
            .setPreferredAudioLanguage(audioTrack.language)
        // Only the player's current tracks are searched. Groups with no track matching both
        // language and label are skipped, and if none match, only the preferred language applies.
        for (group in player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }) {
            val index = (0 until group.length).firstOrNull {
                group.getTrackFormat(it).let { f -> f.language == audioTrack.language && f.label == audioTrack.name }
            } ?: continue
            parameters = parameters.addOverride(TrackSelectionOverride(group.mediaTrackGroup, index))
        }
        player.trackSelectionParameters = parameters.build()
    }

    fun setPlaybackSpeed(speed: Float) {
        // The flow and the player get the same value; nothing is checked or clamped.
        _currentPlaybackSpeed.value = speed
        player.setPlaybackSpeed(speed)
    }
}
