/*
 * Lays out the bottom row of series player buttons from left to right: previous and next episode,
 * the auto-switch toggle, playback speed, resize mode, subtitles, audio tracks and quality. The
 * episode buttons go through SeriesPlayerControlsLambda and the dialog buttons through
 * MoviePlayerDialogSelect. The toggle and resize buttons call the view model directly and then
 * raise a message flag. This row only ever sets those flags to true; seriesPlayerHideAutoSwitch
 * and seriesPlayerHideResizeMode are what set them back to false after a delay.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.renbetia.androidtv.R
import com.renbetia.androidtv.ui.movie_player.MoviePlayerDialogSelect
import com.renbetia.androidtv.ui.movie_player.components.SwitchBox
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerControlsIcon
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

/**
 * Bottom control row. Dialog buttons set currentDialog to a DialogTypeSeries entry through
 * MoviePlayerDialogSelect (4 speed, 5 subtitles, 6 audio, 7 quality), which SeriesPlayer reads.
 */
@Composable
fun SeriesPlayerControlsRow(
    playerState: VideoPlayerState,
    model: SeriesPlayerViewModel,
    isAutoSwitchOn: State<Boolean>,
    isPlaying: State<Boolean>,
    showAutoSwitchMessage: MutableState<Boolean>,
    currentDialog: MutableState<Any?>,
    showResizeModeMessage: MutableState<Boolean>
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Every icon takes isShow from isPlaying.value. Reading that state here recomposes the
        // whole row whenever playback starts or stops.
        VideoPlayerControlsIcon(
            playerState = playerState,
            isShow = isPlaying.value,
            imageVector = ImageVector.vectorResource(R.drawable.ic_previous_episode),
            imageVectorDescription = "Предыдущий эпизод",
            onClick = remember(playerState, model){
                // remember keyed on playerState and model keeps one lambda instance across
                // recompositions, so the icon receives a stable onClick. classId 1 selects the
                // previous-episode branch.
                SeriesPlayerControlsLambda(
                    playerState,
                    model,
                    1
                )
            }
        )

        // The same 16 dp gap separates every pair of neighbouring controls.
        Spacer(Modifier.width(16.dp))

        VideoPlayerControlsIcon(
            playerState = playerState,
            isShow = isPlaying.value,
            imageVector = ImageVector.vectorResource(R.drawable.ic_next_episode),
            imageVectorDescription = "Следующий эпизод",
            onClick = remember(playerState, model){
                // classId 2 falls into the else branch of SeriesPlayerControlsLambda, which plays
                // the next episode. Any value other than 0 and 1 would do the same.
                SeriesPlayerControlsLambda(
                    playerState,
                    model,
                    2
                )
            }
        )

        Spacer(Modifier.width(16.dp))

        // The switch keeps no local state. checked comes from isAutoSwitchOn, so the switch
        // changes only when that State does.
        SwitchBox(
            onClick = remember(playerState, model, isAutoSwitchOn){{
                model.toggleAutoSwitch()
                // seriesPlayerHideAutoSwitch lowers this flag again after 2000 ms.
                showAutoSwitchMessage.value = true
            }},
            checked = isAutoSwitchOn.value
        )

        Spacer(Modifier.width(16.dp))

        // Each dialog button builds a MoviePlayerDialogSelect inside its click lambda and invokes
        // it at once. It passes the shared currentDialog, so the selection reaches every reader of
        // that state.
        VideoPlayerControlsIcon(
            playerState = playerState,
            isShow = isPlaying.value,
            imageVector = ImageVector.vectorResource(R.drawable.ic_playback_speed),
            imageVectorDescription = "Скорость воспроизведения",
            onClick = remember(playerState){{
                // currentDialog stays PLAYBACK_SPEED until the dialog closes.
                MoviePlayerDialogSelect(playerState, currentDialog, 4)()
            }}
        )

        Spacer(Modifier.width(16.dp))

        VideoPlayerControlsIcon(
            playerState = playerState,
            isShow = isPlaying.value,
            imageVector = ImageVector.vectorResource(R.drawable.ic_aspect_ratio),
            imageVectorDescription = "Режим растягивания",
            onClick = remember(playerState, model){{
                // Moves to the next resize mode and shows its name.
                model.changeResizeMode()
                // seriesPlayerHideResizeMode lowers this flag again after 1500 ms.
                showResizeModeMessage.value = true
            }}
        )

        Spacer(Modifier.width(16.dp))

        VideoPlayerControlsIcon(
            playerState = playerState,
            isShow = isPlaying.value,
            imageVector = ImageVector.vectorResource(R.drawable.ic_cc),
            imageVectorDescription = "Субтитры",
            onClick = remember(playerState){{
                // Same pattern as the speed button, with selector value 5.
                MoviePlayerDialogSelect(playerState, currentDialog, 5)()
            }}
        )

        Spacer(Modifier.width(16.dp))

        VideoPlayerControlsIcon(
            playerState = playerState,
            isShow = isPlaying.value,
            imageVector = ImageVector.vectorResource(R.drawable.ic_audio_list),
            imageVectorDescription = "Аудиодорожки",
            onClick = remember(playerState){{
                // Same pattern again, with selector value 6.
                MoviePlayerDialogSelect(playerState, currentDialog, 6)()
            }}
        )

        Spacer(Modifier.width(16.dp))

        // The quality button uses the built-in Material settings icon instead of a drawable
        // resource.
        VideoPlayerControlsIcon(
            playerState = playerState,
            isShow = isPlaying.value,
            imageVector = Icons.Default.Settings,
            imageVectorDescription = "Качество видео",
            onClick = remember(playerState){{
                MoviePlayerDialogSelect(playerState, currentDialog, 7)()
            }}
        )
    }
}
