package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.renbetia.androidtv.ui.movie_player.MoviePlayerContent
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

/**
 * Fills the three VideoPlayerMainFrame slots with the episode title surface, the seek bar and time
 * texts, and the series control row.
 */
@Composable
internal fun SeriesPlayerContent(
    seasonNumber: String,
    seriesState: MutableState<SeriesPlayerViewModel.SeriesWatchState>,
    currentEpisodeName: State<String>,
    currentEpisodeNumber: MutableState<Int>,
    focusRequester: FocusRequester,
    playerState: VideoPlayerState,
    model: SeriesPlayerViewModel,
    duration: MutableState<Long>,
    isPlaying: MutableState<Boolean>,
    currentPosition: MutableState<Long>,
    isAutoSwitchOn: MutableState<Boolean>,
    showAutoSwitchMessage: MutableState<Boolean>,
    currentDialog: MutableState<String?>,
    showResizeModeMessage: MutableState<Boolean>,
) {
    VideoPlayerMainFrame(
        videoPlayerSurfaceContent = {
            SeriesPlayerSurfaceContent(
                seasonNumber = seasonNumber,
                seriesState = seriesState,
                currentEpisodeName = currentEpisodeName,
                currentEpisodeNumber = currentEpisodeNumber,
            )()
        },
        videoPlayerSeekBarAndTexts = {
            MoviePlayerContent(
                focusRequester = focusRequester,
                playerState = playerState,
                model = model,
                duration = duration,
                isPlaying = isPlaying,
                currentPosition = currentPosition,
                classId = 1,
            )()
        },
        videoPlayerControlsRow = { SeriesPlayerControlsRow(
                playerState = playerState,
                model = model,
                isAutoSwitchOn = isAutoSwitchOn,
                isPlaying = isPlaying,
                showAutoSwitchMessage = showAutoSwitchMessage,
                currentDialog = currentDialog,
                showResizeModeMessage = showResizeModeMessage
            ) },
        modifier = null,
    )
}
