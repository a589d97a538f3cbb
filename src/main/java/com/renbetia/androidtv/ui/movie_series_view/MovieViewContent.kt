/*
 * Adapts a movie id, four navigation callbacks and a view model into a no-argument composable that
 * draws MovieView.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.Composable

class MovieViewContent(
    private val id: String?,
    private val onPlay: (String, String, Int, String) -> Unit,
    private val onFavoriteSelected: (String) -> Unit,
    private val onAddFavorite: (String, String) -> Unit,
    private val onBack: () -> Unit,
    private val viewModel: MovieViewModel,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null id becomes an empty string. Callbacks map by position, so onAddFavorite is the
        // one that feeds navigateToMovieCategoriesByGenresId.
        MovieView(
            movieId = id ?: "",
            navigateToMoviePlayer = onPlay,
            navigateToMovieByAlphaId = onFavoriteSelected,
            navigateToMovieCategoriesByGenresId = onAddFavorite,
            navigateUp = onBack,
            movieViewModel = viewModel
        )
    }
}
