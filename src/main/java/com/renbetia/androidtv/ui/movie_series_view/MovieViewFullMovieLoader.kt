/*
 * Asks the view model for the full movie with recommendations only when an id is known and no
 * movie is loaded yet.
 */
package com.renbetia.androidtv.ui.movie_series_view

import com.renbetia.androidtv.model.Movie

class MovieViewFullMovieLoader(
    private val alphaId: String?,
    private val movie: Movie?,
    private val movieViewModel: MovieViewModel
) {
    fun invoke() {
        if (alphaId != null && movie == null) {
            movieViewModel.getFullMovieWithRecommendations(alphaId)
        }
    }
}
