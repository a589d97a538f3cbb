/*
 * Declares two private TV buttons. One takes a VideoPlayerState with a MoviePlayerViewModel, the
 * other the same state with a SeriesPlayerViewModel. On click, each reads a bookmark id from the
 * state: movieBookmarkId for the movie button and episodeBookmarkId for the series button.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.runtime.Composable
import androidx.tv.material3.Button
import com.renbetia.androidtv.ui.movie_player.MoviePlayerViewModel
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel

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
