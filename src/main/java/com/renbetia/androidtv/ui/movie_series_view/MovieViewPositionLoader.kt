/*
 * Fetches the saved playback position only when both an id and a loaded movie are present, the
 * case MovieViewFullMovieLoader skips.
 */
package com.renbetia.androidtv.ui.movie_series_view

import com.renbetia.androidtv.model.Movie

class MovieViewPositionLoader(
    private val alphaId: String?,
    private val movie: Movie?,
    private val movieViewModel: MovieViewModel,
) {
    fun invoke() {
        if (alphaId != null && movie != null) {
            movieViewModel.getMoviePosition(alphaId)
        }
    }
}
