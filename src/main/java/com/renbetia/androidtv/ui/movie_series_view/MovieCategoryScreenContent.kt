/*
 * Packages everything MovieCategoryScreen needs (padding, category id and name, the
 * movie-selection and back callbacks and its view model) into a no-argument composable object. The
 * screen can then be passed around as one lambda-shaped value and drawn later, with all arguments
 * fixed at construction.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.renbetia.androidtv.ui.category_screens.MovieCategoryScreen
import com.renbetia.androidtv.ui.category_screens.MovieCategoryScreenViewModel

class MovieCategoryScreenContent(
    private val padding: PaddingValues,
    private val categoryId: String,
    private val categoryName: String,
    private val onMovieSelected: (String) -> Unit,
    private val onBack: () -> Unit,
    private val viewModel: MovieCategoryScreenViewModel,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MovieCategoryScreen(
                padding = padding,
                categoryId = categoryId,
                categoryName = categoryName,
                onMovieSelected = onMovieSelected,
                onBack = onBack,
                viewModel = viewModel
        )
    }
}
