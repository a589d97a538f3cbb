/*
 * Shows one movie category as a paged grid under the category name. The paging flow comes from
 * MovieCategoryScreenViewModel and is collected as lazy paging items. Each loaded card is laid
 * into an adaptive grid.
 */
package com.renbetia.androidtv.ui.category_screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.ui.main_screens.home_screen.movie.MovieItemView

/**
 * The category's title over a grid of its movies, loaded page after page as the grid scrolls.
 * A click passes the movie's alpha id to onMovieSelected; Back calls onBack.
 */
@Composable
fun MovieCategoryScreen(
    padding: PaddingValues,
    categoryId: String,
    categoryName: String,
    onMovieSelected: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: MovieCategoryScreenViewModel
) {
    // Keyed on categoryId, so recompositions reuse the same flow and paging does not restart,
    // while a new id builds a new flow.
    val movies = remember(categoryId) { viewModel.movies(categoryId) }.collectAsLazyPagingItems()
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().padding(padding)) {
        Text(categoryName, Modifier.padding(Dimens.mainPadding.dp), style = MaterialTheme.typography.headlineSmall)
        // Fits as many columns as allow at least 150 dp each, then widens them equally to fill the
        // row.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 150.dp),
            contentPadding = PaddingValues(Dimens.mainPadding.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.mainPadding.dp),
            horizontalArrangement = Arrangement.spacedBy(Dimens.mainPadding.dp)
        ) {
            // Reading movies[index] tells the pager this position was reached, which drives
            // loading of further pages; a null entry is not loaded yet and draws nothing.
            items(movies.itemCount) { index ->
                movies[index]?.let { MovieItemView(it, onMovieSelected, imageFormat = "webp") }
            }
        }
    }
}
