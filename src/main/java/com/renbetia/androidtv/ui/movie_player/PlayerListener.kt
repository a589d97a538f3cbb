/*
 * Turns Media3 Player.Listener callbacks into state updates on one of two player view models,
 * chosen by classId when the listener is built. Every override switches on classId. Most of them
 * forward to private Movie or Series handlers whose bodies are empty. A few do real work: they
 * cast owner to its concrete type and write its flows directly. Playback-state changes set the
 * buffering, duration and playing flags and start or cancel the owner's position-update job. Track
 * changes rebuild the quality, subtitle and audio lists from the player's current tracks and pick
 * the current entry of each. Media-item transitions recompute the series episode number.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.lifecycle.ViewModel
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel
import com.renbetia.androidtv.ui.series_player.SeriesQualityComparator
import kotlinx.coroutines.flow.update

// Shared listener: classId 0 serves MoviePlayerViewModel, any other value SeriesPlayerViewModel.
class PlayerListener(private val owner: ViewModel, private val classId: Int) : Player.Listener {
    /**
     * This is the plain dispatch pattern used by most overrides: only MovieViewModelId and
     * SeriesViewModelId reach a handler, and any other classId falls into the empty else, so the
     * event is dropped.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        when (classId) {
            MovieViewModelId -> onAudioAttributesChangedMovie(audioAttributes)
            SeriesViewModelId -> onAudioAttributesChangedSeries(audioAttributes)
            else -> {}
        }
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        when (classId) {
            MovieViewModelId -> onAvailableCommandsChangedMovie(availableCommands)
            SeriesViewModelId -> onAvailableCommandsChangedSeries(availableCommands)
            else -> {}
        }
    }

    /**
     * This CueGroup callback is separate from the List<Cue> overload below. Both targets are
     * empty, so no subtitle state is set from cues here.
     */
    override fun onCues(cues: CueGroup) {
        when (classId) {
            MovieViewModelId -> onCuesMovie(cues)
            SeriesViewModelId -> onCuesSeries(cues)
            else -> {}
        }
    }

    /**
     * This form routes to the List<Cue> overloads declared at the end of the class, not to the
     * CueGroup handlers.
     */
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {
        when (classId) {
            MovieViewModelId -> onCuesMovie(cues)
            SeriesViewModelId -> onCuesSeries(cues)
            else -> {}
        }
    }

    /**
     * The player argument is not passed on; the handlers receive only the batched events.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        when (classId) {
            MovieViewModelId -> onEventsMovie(events)
            SeriesViewModelId -> onEventsSeries(events)
            else -> {}
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        when (classId) {
            MovieViewModelId -> onIsLoadingChangedMovie(isLoading)
            SeriesViewModelId -> onIsLoadingChangedSeries(isLoading)
            else -> {}
        }
    }

    /**
     * This callback and the other working callbacks send every classId other than MovieViewModelId
     * to the series branch, not only SeriesViewModelId.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (classId) {
            MovieViewModelId -> {
                // Precondition: owner must be a MoviePlayerViewModel when classId is 0 and a
                // SeriesPlayerViewModel otherwise, or this as cast throws ClassCastException.
                val movieViewModel = owner as MoviePlayerViewModel
                // onPlaybackStateChanged also writes this flow, from the playback state and
                // playWhenReady, so whichever callback runs last decides the shown value.
                movieViewModel._isPlaying.value = isPlaying
            }

            else -> {
                val seriesViewModel = owner as SeriesPlayerViewModel
                seriesViewModel._isPlaying.value = isPlaying
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        when (classId) {
            MovieViewModelId -> onLoadingChangedMovie(isLoading)
            SeriesViewModelId -> onLoadingChangedSeries(isLoading)
            else -> {}
        }
    }

    /**
     * The movie target is empty, so only the series side reacts to item transitions.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        when (classId) {
            MovieViewModelId -> onMediaItemTransitionMovie(mediaItem, reason)
            else -> {
                val seriesViewModel = owner as SeriesPlayerViewModel

                // onEpisodeChanged runs before _currentEpisodeNumber is updated, so anything it
                // reads from that flow still holds the previous episode's number.
                seriesViewModel.onEpisodeChanged()
                // Maps the playlist index to a displayed episode number. For example, index 2
                // gives 3 normally, or 2 when the series has a zero episode.
                seriesViewModel._currentEpisodeNumber.update {
                    // The == true comparison treats a null hasZeroEpisode value the same as false,
                    // which adds the +1 offset.
                    if (seriesViewModel.hasZeroEpisode.value == true)
                        seriesViewModel.player.currentMediaItemIndex
                    else
                        (seriesViewModel.player.currentMediaItemIndex + 1)
                }
            }
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        when (classId) {
            MovieViewModelId -> onMediaMetadataChangedMovie(mediaMetadata)
            SeriesViewModelId -> onMediaMetadataChangedSeries(mediaMetadata)
            else -> {}
        }
    }

    override fun onMetadata(metadata: Metadata) {
        when (classId) {
            MovieViewModelId -> onMetadataMovie(metadata)
            SeriesViewModelId -> onMetadataSeries(metadata)
            else -> {}
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        when (classId) {
            MovieViewModelId -> onPlayWhenReadyChangedMovie(playWhenReady, reason)
            SeriesViewModelId -> onPlayWhenReadyChangedSeries(playWhenReady, reason)
            else -> {}
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        when (classId) {
            MovieViewModelId -> onPlaybackParametersChangedMovie(playbackParameters)
            SeriesViewModelId -> onPlaybackParametersChangedSeries(playbackParameters)
            else -> {}
        }
    }

    /**
     * Both branches follow the same scheme: set the buffering flag, refresh the duration and
     * position updates on ready, and rewind on end. Then _isPlaying is recomputed from the new
     * state.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (classId) {
            MovieViewModelId -> {
                val movieViewModel = owner as MoviePlayerViewModel
                when (playbackState) {
                    // Buffering leaves positionUpdateJob running, so the position keeps updating
                    // during stalls. _isPlaying still becomes false at the end of this method.
                    Player.STATE_BUFFERING -> {
                        movieViewModel._isBuffering.value = true
                    }

                    Player.STATE_READY -> {
                        movieViewModel._isBuffering.value = false
                        // Duration is re-read on every READY transition. The player may report
                        // C.TIME_UNSET while the duration is unknown.
                        movieViewModel._duration.value = movieViewModel.player.duration
                        // Called on each READY transition, including every recovery from
                        // buffering.
                        movieViewModel.startPositionUpdates()
                    }

                    // On end, playback is paused and moved back to position 0, so the next play
                    // starts from the beginning rather than from the end.
                    Player.STATE_ENDED -> {
                        movieViewModel.player.pause()
                        movieViewModel.player.seekTo(0)
                        movieViewModel._isPlaying.value = false
                        movieViewModel.positionUpdateJob?.cancel()
                    }

                    else -> {
                        // This covers STATE_IDLE, the only other Player state, for example after
                        // an error or stop.
                        movieViewModel.positionUpdateJob?.cancel()
                    }
                }

                // This runs after the when block in every state. For example, READY with
                // playWhenReady false gives false, and BUFFERING with playWhenReady true also
                // gives false.
                movieViewModel._isPlaying.value =
                    playbackState == Player.STATE_READY && movieViewModel.player.playWhenReady
            }

            else -> {
                // This mirrors the movie branch step for step against SeriesPlayerViewModel.
                val seriesViewModel = owner as SeriesPlayerViewModel
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        seriesViewModel._isBuffering.value = true
                    }

                    Player.STATE_READY -> {
                        seriesViewModel._isBuffering.value = false
                        seriesViewModel._duration.value = seriesViewModel.player.duration
                        seriesViewModel.startPositionUpdates()
                    }

                    Player.STATE_ENDED -> {
                        seriesViewModel.player.pause()
                        seriesViewModel.player.seekTo(0)
                        seriesViewModel._isPlaying.value = false
                        seriesViewModel.positionUpdateJob?.cancel()
                    }

                    else -> seriesViewModel.positionUpdateJob?.cancel()
                }

                // This is the same rule as the movie branch: playing only when ready and set to
                // play.
                seriesViewModel._isPlaying.value =
                    playbackState == Player.STATE_READY && seriesViewModel.player.playWhenReady
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        when (classId) {
            MovieViewModelId -> onPlaybackSuppressionReasonChangedMovie(playbackSuppressionReason)
            SeriesViewModelId -> onPlaybackSuppressionReasonChangedSeries(playbackSuppressionReason)
            else -> {}
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        when (classId) {
            MovieViewModelId -> onPlayerErrorMovie(error)
            SeriesViewModelId -> onPlayerErrorSeries(error)
            else -> {}
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        when (classId) {
            MovieViewModelId -> onPlayerErrorChangedMovie(error)
            SeriesViewModelId -> onPlayerErrorChangedSeries(error)
            else -> {}
        }
    }

    /**
     * This is the legacy combined state callback; both targets are empty, so
     * onPlaybackStateChanged above is the one that takes effect.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (classId) {
            MovieViewModelId -> onPlayerStateChangedMovie(playWhenReady, playbackState)
            SeriesViewModelId -> onPlayerStateChangedSeries(playWhenReady, playbackState)
            else -> {}
        }
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        when (classId) {
            MovieViewModelId -> onPlaylistMetadataChangedMovie(mediaMetadata)
            SeriesViewModelId -> onPlaylistMetadataChangedSeries(mediaMetadata)
            else -> {}
        }
    }

    /**
     * The position-info overload maps to the *Info* handlers and the reason-only overload maps to
     * the plain ones. Both kinds of handler are empty.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        when (classId) {
            MovieViewModelId -> onPositionDiscontinuityInfoMovie(oldPosition, newPosition, reason)
            SeriesViewModelId -> onPositionDiscontinuityInfoSeries(oldPosition, newPosition, reason)
            else -> {}
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
        when (classId) {
            MovieViewModelId -> onPositionDiscontinuityMovie(reason)
            SeriesViewModelId -> onPositionDiscontinuitySeries(reason)
            else -> {}
        }
    }

    override fun onRenderedFirstFrame() {
        when (classId) {
            MovieViewModelId -> onRenderedFirstFrameMovie()
            SeriesViewModelId -> onRenderedFirstFrameSeries()
            else -> {}
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        when (classId) {
            MovieViewModelId -> onRepeatModeChangedMovie(repeatMode)
            SeriesViewModelId -> onRepeatModeChangedSeries(repeatMode)
            else -> {}
        }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        when (classId) {
            MovieViewModelId -> onShuffleModeEnabledChangedMovie(shuffleModeEnabled)
            SeriesViewModelId -> onShuffleModeEnabledChangedSeries(shuffleModeEnabled)
            else -> {}
        }
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        when (classId) {
            MovieViewModelId -> onSkipSilenceEnabledChangedMovie(skipSilenceEnabled)
            SeriesViewModelId -> onSkipSilenceEnabledChangedSeries(skipSilenceEnabled)
            else -> {}
        }
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        when (classId) {
            MovieViewModelId -> onSurfaceSizeChangedMovie(width, height)
            SeriesViewModelId -> onSurfaceSizeChangedSeries(width, height)
            else -> {}
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        when (classId) {
            MovieViewModelId -> onTimelineChangedMovie(timeline, reason)
            SeriesViewModelId -> onTimelineChangedSeries(timeline, reason)
            else -> {}
        }
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        when (classId) {
            MovieViewModelId -> onTrackSelectionParametersChangedMovie(parameters)
            SeriesViewModelId -> onTrackSelectionParametersChangedSeries(parameters)
            else -> {}
        }
    }

    /**
     * Rebuilds the quality, subtitle and audio choices. The lists come from player.currentTracks,
     * while the check for a selected text track uses the tracks argument.
     */
    override fun onTracksChanged(tracks: Tracks) {
        when (classId) {
            MovieViewModelId -> {
                val movieViewModel = owner as MoviePlayerViewModel
                val qualities = mutableListOf<VideoQuality>()
                // The "Авто" entry with bitrate 0 is always added first. Where it ends up after
                // sorting depends on MovieQualityComparator.
                qualities.add(VideoQuality("Авто", 0))

                val groups = movieViewModel.player.currentTracks.groups

                for (group in groups) {
                    // Only video groups feed the quality list.
                    if (group.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO) {
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            // Skips tracks without a known size. Unknown dimensions are
                            // Format.NO_VALUE (-1), so the > 0 check excludes them.
                            if (format.width > 0 && format.height > 0) {
                                // For example, a 1920×1080 track at 5,000,000 bps becomes
                                // VideoQuality("1920x1080", 5000000). Two tracks with the same
                                // size both appear.
                                qualities.add(
                                    VideoQuality(
                                        "${format.width}x${format.height}",
                                        format.bitrate
                                    )
                                )
                            }
                        }
                    }
                }

                val sortedQualities = qualities.sortedWith(MovieQualityComparator())

                movieViewModel._availableQualities.value = sortedQualities

                // Keeps the user's choice if its resolution still exists. For example, a current
                // "1280x720" survives only if a 1280x720 entry is in the new list. A null current,
                // or a missing resolution, resets the choice.
                val current = movieViewModel._currentQuality.value
                if (current == null || sortedQualities.none { it.resolution == current.resolution }) {
                    // qualities is the unsorted list, so first() is always the "Авто" entry,
                    // wherever sorting placed it.
                    movieViewModel._currentQuality.value = qualities.first()
                }

                val subtitles = mutableListOf<Subtitle>()
                // The "off" entry with an empty language always heads the subtitle list.
                subtitles.add(Subtitle("off", "Отключить субтитры", ""))

                for (group in groups) {
                    if (group.mediaTrackGroup.type == C.TRACK_TYPE_TEXT) {
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            // A track with language "en" and no label gives id "en-0" and name
                            // "en". A track with neither gives "unknown-0". The index restarts at
                            // 0 for each group.
                            val language = format.language ?: "unknown"
                            val name = format.label ?: language

                            val id = "$language-$i"
                            subtitles.add(Subtitle(id, name, language))
                        }
                    }
                }
                movieViewModel._availableSubtitles.value = subtitles

                // Tracks.Group.isSelected is true when at least one track in the group is
                // selected.
                val hasTextSelected =
                    tracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected }
                // If a text track is selected, the movie branch leaves _currentSubtitle as it was
                // and does not match it against the new list.
                if (!hasTextSelected) {
                    // явно включаем "off"
                    movieViewModel._currentSubtitle.value = subtitles.firstOrNull { it.id == "off" }
                }

                // The audio list is built with the same id, name and language scheme as subtitles.
                val audioTracks = mutableListOf<AudioTrackReceived>()
                for (group in groups) {
                    if (group.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO) {
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            val language =
                                format.language ?: "unknown"  // ключевое поле для идентификации
                            val name = format.label ?: language // красивое имя для UI
                            val id = "$language-$i" // уникальный ID
                            audioTracks.add(AudioTrackReceived(id, name, language))
                        }
                    }
                }
                movieViewModel._availableAudioTracks.value = audioTracks

                // Takes the first selected audio format, scanning groups in order and then tracks
                // in index order. It is null when no audio track is selected.
                val currentAudioFormat = groups
                    .filter { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO }
                    .flatMap { group ->
                        (0 until group.length)
                            .filter { index -> group.isTrackSelected(index) }
                            .map { index -> group.getTrackFormat(index) }
                    }
                    .firstOrNull()

                // Matches on language and on a name built as label ?: language. A list entry whose
                // language was null stores "unknown", which never equals a null format.language,
                // so that case falls back to the first audio track.
                val selectedAudioTrack = currentAudioFormat?.let { format ->
                    audioTracks.firstOrNull { audio ->
                        audio.language == format.language && audio.name == (format.label
                            ?: format.language)
                    }
                } ?: audioTracks.firstOrNull()

                // Becomes null when there are no audio tracks.
                movieViewModel._currentAudioTrack.value = selectedAudioTrack
            }

            else -> {
                // The series branch repeats the movie logic, but it also matches the selected
                // subtitle before applying the "off" override.
                val seriesViewModel = owner as SeriesPlayerViewModel
                val qualities = mutableListOf<VideoQuality>()
                qualities.add(VideoQuality("Авто", 0))

                val groups = seriesViewModel.player.currentTracks.groups

                for (group in groups) {
                    if (group.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO) {
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            if (format.width > 0 && format.height > 0) {
                                qualities.add(
                                    VideoQuality(
                                        "${format.width}x${format.height}",
                                        format.bitrate
                                    )
                                )
                            }
                        }
                    }
                }

                // Sorting uses the series comparator, unlike the movie branch.
                val sortedQualities =
                    qualities.sortedWith(SeriesQualityComparator())

                seriesViewModel._availableQualities.value = sortedQualities

                val current = seriesViewModel._currentQuality.value
                if (current == null || sortedQualities.none { it.resolution == current.resolution }) {
                    seriesViewModel._currentQuality.value = qualities.first()
                }

                val subtitles = mutableListOf<Subtitle>()
                subtitles.add(Subtitle("off", "Отключить субтитры", ""))

                for (group in groups) {
                    if (group.mediaTrackGroup.type == C.TRACK_TYPE_TEXT) {
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            val language = format.language ?: "unknown"
                            val name = format.label ?: language

                            val id = "$language-$i"
                            subtitles.add(Subtitle(id, name, language))
                        }
                    }
                }
                seriesViewModel._availableSubtitles.value = subtitles

                // Finds the first selected text format, using the same scan order as the audio
                // lookup.
                val currentFormat = groups
                    .filter { it.mediaTrackGroup.type == C.TRACK_TYPE_TEXT }
                    .flatMap { group ->
                        (0 until group.length)
                            .filter { index -> group.isTrackSelected(index) }
                            .map { index -> group.getTrackFormat(index) }
                    }
                    .firstOrNull()

                // Despite its name, this holds a Subtitle. With no selected text format it becomes
                // the "off" entry at index 0.
                val selectedAudioTrack = if (currentFormat != null) {
                    subtitles.firstOrNull { subtitle ->
                        subtitle.language == currentFormat.language && subtitle.name == (currentFormat.label
                            ?: currentFormat.language)
                    }
                } else {
                    subtitles.first()
                }

                // This can be null when a text track is selected but no list entry matches its
                // language and label.
                seriesViewModel._currentSubtitle.value = selectedAudioTrack

                val hasTextSelected =
                    tracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected }
                // Overrides the match above when the Tracks argument shows no selected text group.
                if (!hasTextSelected) {
                    // явно включаем "off"
                    seriesViewModel._currentSubtitle.value =
                        subtitles.firstOrNull { it.id == "off" }
                }

                val audioTracks = mutableListOf<AudioTrackReceived>()
                for (group in groups) {
                    if (group.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO) {
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            val language =
                                format.language ?: "unknown"  // ключевое поле для идентификации
                            val name = format.label ?: language // красивое имя для UI
                            val id = "$language-$i" // уникальный ID
                            audioTracks.add(AudioTrackReceived(id, name, language))
                        }
                    }
                }
                seriesViewModel._availableAudioTracks.value = audioTracks

                // The audio selection logic is the same as in the movie branch.
                val currentAudioFormat = groups
                    .filter { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO }
                    .flatMap { group ->
                        (0 until group.length)
                            .filter { index -> group.isTrackSelected(index) }
                            .map { index -> group.getTrackFormat(index) }
                    }
                    .firstOrNull()

                val selectedAudioTrack1 = currentAudioFormat?.let { format ->
                    audioTracks.firstOrNull { audio ->
                        audio.language == format.language && audio.name == (format.label
                            ?: format.language)
                    }
                } ?: audioTracks.firstOrNull()

                // Becomes null only when there are no audio tracks at all.
                seriesViewModel._currentAudioTrack.value = selectedAudioTrack1
            }
        }
    }

    /**
     * The video size is not stored; both targets are empty.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        when (classId) {
            MovieViewModelId -> onVideoSizeChangedMovie(videoSize)
            SeriesViewModelId -> onVideoSizeChangedSeries(videoSize)
            else -> {}
        }
    }

    override fun onVolumeChanged(volume: Float) {
        when (classId) {
            MovieViewModelId -> onVolumeChangedMovie(volume)
            SeriesViewModelId -> onVolumeChangedSeries(volume)
            else -> {}
        }
    }

    /**
     * Every Movie handler from here down has an empty body, so callbacks that route to them have
     * no effect on the movie view model.
     */
    private fun onAudioAttributesChangedMovie(audioAttributes: AudioAttributes) {}
    private fun onAvailableCommandsChangedMovie(availableCommands: Player.Commands) {}
    private fun onCuesMovie(cues: CueGroup) {}
    private fun onEventsMovie(events: Player.Events) {}
    private fun onIsLoadingChangedMovie(isLoading: Boolean) {}
    private fun onLoadingChangedMovie(isLoading: Boolean) {}
    private fun onMediaItemTransitionMovie(mediaItem: MediaItem?, reason: Int) {}
    private fun onMediaMetadataChangedMovie(mediaMetadata: MediaMetadata) {}
    private fun onMetadataMovie(metadata: Metadata) {}
    private fun onPlayWhenReadyChangedMovie(playWhenReady: Boolean, reason: Int) {}
    private fun onPlaybackParametersChangedMovie(playbackParameters: PlaybackParameters) {}
    private fun onPlaybackSuppressionReasonChangedMovie(playbackSuppressionReason: Int) {}
    private fun onPlayerErrorMovie(error: PlaybackException) {}
    private fun onPlayerErrorChangedMovie(error: PlaybackException?) {}
    private fun onPlayerStateChangedMovie(playWhenReady: Boolean, playbackState: Int) {}
    private fun onPlaylistMetadataChangedMovie(mediaMetadata: MediaMetadata) {}
    private fun onPositionDiscontinuityInfoMovie(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    private fun onPositionDiscontinuityMovie(reason: Int) {}
    private fun onRenderedFirstFrameMovie() {}
    private fun onRepeatModeChangedMovie(repeatMode: Int) {}
    private fun onShuffleModeEnabledChangedMovie(shuffleModeEnabled: Boolean) {}
    private fun onSkipSilenceEnabledChangedMovie(skipSilenceEnabled: Boolean) {}
    private fun onSurfaceSizeChangedMovie(width: Int, height: Int) {}
    private fun onTimelineChangedMovie(timeline: Timeline, reason: Int) {}
    private fun onTrackSelectionParametersChangedMovie(parameters: TrackSelectionParameters) {}
    private fun onVideoSizeChangedMovie(videoSize: VideoSize) {}
    private fun onVolumeChangedMovie(volume: Float) {}
    /**
     * The Series handlers are empty too. Series behaviour lives only in the overrides that cast
     * owner directly.
     */
    private fun onAudioAttributesChangedSeries(audioAttributes: AudioAttributes) {}
    private fun onAvailableCommandsChangedSeries(availableCommands: Player.Commands) {}
    private fun onCuesSeries(cues: CueGroup) {}
    private fun onEventsSeries(events: Player.Events) {}
    private fun onIsLoadingChangedSeries(isLoading: Boolean) {}
    private fun onLoadingChangedSeries(isLoading: Boolean) {}
    private fun onMediaMetadataChangedSeries(mediaMetadata: MediaMetadata) {}
    private fun onMetadataSeries(metadata: Metadata) {}
    private fun onPlayWhenReadyChangedSeries(playWhenReady: Boolean, reason: Int) {}
    private fun onPlaybackParametersChangedSeries(playbackParameters: PlaybackParameters) {}
    private fun onPlaybackSuppressionReasonChangedSeries(playbackSuppressionReason: Int) {}
    private fun onPlayerErrorSeries(error: PlaybackException) {}
    private fun onPlayerErrorChangedSeries(error: PlaybackException?) {}
    private fun onPlayerStateChangedSeries(playWhenReady: Boolean, playbackState: Int) {}
    private fun onPlaylistMetadataChangedSeries(mediaMetadata: MediaMetadata) {}
    private fun onPositionDiscontinuityInfoSeries(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    private fun onPositionDiscontinuitySeries(reason: Int) {}
    private fun onRenderedFirstFrameSeries() {}
    private fun onRepeatModeChangedSeries(repeatMode: Int) {}
    private fun onShuffleModeEnabledChangedSeries(shuffleModeEnabled: Boolean) {}
    private fun onSkipSilenceEnabledChangedSeries(skipSilenceEnabled: Boolean) {}
    private fun onSurfaceSizeChangedSeries(width: Int, height: Int) {}
    private fun onTimelineChangedSeries(timeline: Timeline, reason: Int) {}
    private fun onTrackSelectionParametersChangedSeries(parameters: TrackSelectionParameters) {}
    private fun onVideoSizeChangedSeries(videoSize: VideoSize) {}
    private fun onVolumeChangedSeries(volume: Float) {}

    /**
     * These overloads differ from the CueGroup handlers only in parameter type, and they serve the
     * deprecated List<Cue> callback.
     */
    private fun onCuesSeries(cues: List<Cue>) {}
    private fun onCuesMovie(cues: List<Cue>) {}

    /**
     * The plain dispatchers compare classId against these values. Any other id silences those
     * callbacks but still reaches the series branches of the working ones.
     */
    companion object {
        const val MovieViewModelId = 0
        const val SeriesViewModelId = 1
    }
}
