/*
 * Assembles the series player screen by filling the three slots of VideoPlayerMainFrame: the
 * episode title surface, the shared seek bar and the series controls row. It holds no state of its
 * own. Every State and MutableState passed in goes unchanged to the child composables, so the
 * caller owns them and the children read or write them. The same SeriesPlayerViewModel serves both
 * the seeker and the controls row.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import com.renbetia.androidtv.ui.movie_player.MoviePlayerSeeker
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerMainFrame
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

@Composable
internal fun SeriesPlayerContent(
    seasonNumber: String,
    seriesState: State<SeriesPlayerViewModel.SeriesWatchState>,
    currentEpisodeName: State<String>,
    currentEpisodeNumber: State<Int>,
    focusRequester: FocusRequester,
    playerState: VideoPlayerState,
    model: SeriesPlayerViewModel,
    duration: State<Long>,
    isPlaying: State<Boolean>,
    currentPosition: State<Long>,
    isAutoSwitchOn: State<Boolean>,
    showAutoSwitchMessage: MutableState<Boolean>,
    currentDialog: MutableState<Any?>,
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
            MoviePlayerSeeker(
                focusRequester = focusRequester,
                playerState = playerState,
                playerViewModel = model,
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
