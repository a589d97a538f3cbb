/*
 * Packages everything SeriesCategoryScreen needs (padding, category id and name, the
 * series-selection and back callbacks and its view model) into a no-argument composable object.
 * The screen can then be handed around as one lambda-shaped value and drawn later, with every
 * argument fixed at construction.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.renbetia.androidtv.ui.category_screens.SeriesCategoryScreen
import com.renbetia.androidtv.ui.category_screens.SeriesCategoryScreenViewModel

class SeriesCategoryScreenContent(
    private val padding: PaddingValues,
    private val categoryId: String,
    private val categoryName: String,
    private val onSeriesSelected: (String) -> Unit,
    private val onBack: () -> Unit,
    private val viewModel: SeriesCategoryScreenViewModel,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SeriesCategoryScreen(
            padding = padding,
            categoryId = categoryId,
            categoryName = categoryName,
            onSeriesSelected = onSeriesSelected,
            onBack = onBack,
            viewModel = viewModel
        )
    }
}
