package com.renbetia.androidtv.ui.general

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.Colors
import com.renbetia.androidtv.ui.movie_player.MoviePlayerViewModel
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel

/**
 * Reports true to onConfirm and then recreates the hosting activity. A context that is not an
 * Activity skips the recreate, so only the callback runs.
 */
@Composable
private fun TvDialogConfirmButton(
    onConfirm: (Boolean) -> Unit,
    context: Context
) {
    Button(
        onClick = {
            onConfirm.invoke(true)

            (context as? Activity)?.recreate()
        },
        modifier = Modifier.clickable {
            onConfirm(true)
            (context as? Activity)?.recreate()
        },
        colors = ButtonDefaults.colors(
            containerColor = Colors.blueColor,
            focusedContainerColor = Colors.blueColor,
            disabledContainerColor = Color.DarkGray
        )
    ) {

    }
}

@Composable
private fun TvDialogMessage(
    text: String?,
    entry: Map.Entry<String, *>?
) {
    // The title comes from text first, then the entry's key, then an empty string. For example,
    // text = null with key "Resume" shows "Resume".
    val dialogTitle = text ?: entry?.key ?: ""
    Text(
        text = dialogTitle,
        modifier = Modifier
            .padding(start = 20.dp),
        color = MaterialTheme.colorScheme.onBackground
    )
}

@Composable
private fun TvDialogMovieButton(
    state: VideoPlayerState,
    moviePlayerViewModel: MoviePlayerViewModel
) {
    Button(
        onClick = {
            state.movieBookmarkId
        }
    ) {

    }

}

@Composable
private fun TvDialogSeriesButton(
    state: VideoPlayerState,
    seriesPlayerViewModel: SeriesPlayerViewModel
) {
    Button(
        onClick = {
            state.episodeBookmarkId
        }
    ) {

    }
}
