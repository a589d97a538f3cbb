/*
 * Copies the loaded movie and the view model's favorite flag into shared Compose states that the
 * play click later reads. A null movie or field becomes false, an empty string or 0.
 */
package com.renbetia.androidtv.ui.movie_series_view

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.renbetia.androidtv.model.Movie

class MovieViewSyncState(
    private val isFavorite: MutableState<Boolean>,
    private val movieState: State<MovieViewModel.MovieState>,
    private val movie: Movie?,
    private val alphaIdToSend: MutableState<String>,
    private val hlsToSend: MutableState<String>,
    private val titleToSend: MutableState<String>,
    private val positionToSend: MutableIntState
) {
    fun invoke() {
        isFavorite.value = movieState.value.isFavorite ?: false
        alphaIdToSend.value = movie?.idAlpha ?: ""
        // Uri.encode escapes characters such as slashes and colons, so hlsToSend holds the encoded
        // form, not the raw source.
        hlsToSend.value = Uri.encode(movie?.sources?.defaultSource ?: "")
        titleToSend.value = movie?.ruTitle ?: ""
        positionToSend.intValue = movie?.userFavourite?.position ?: 0
    }
}
