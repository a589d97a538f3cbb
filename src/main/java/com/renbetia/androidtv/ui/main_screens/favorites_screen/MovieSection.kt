/*
 * Draws one favorites kind: a header with an arrow that passes entry to the category callback, and
 * a horizontal row of the kind's movies built by MoviesPageLazyRowContent. entry is a key/value
 * pair from the caller's map and is handed unchanged to CustomListItem. Padding and spacing both
 * use Dimens.mainPadding.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.model.MovieList
import com.renbetia.androidtv.ui.general.CustomListItem

/**
 * A header that opens the kind's category screen, over a row of its movies; nothing for an empty
 * kind.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MovieSection(
    entry: Map.Entry<*, *>,
    movies: MovieList?,
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToMovieCategoriesByGenresId: (String, String) -> Unit
) {
    // A null or empty list returns before any layout, so the kind takes no space on the page.
    if (movies == null || movies.items.isEmpty()) return
    Column {
        CustomListItem(showArrow = true, onClick = navigateToMovieCategoriesByGenresId, entry = entry)
        LazyRow(
            contentPadding = PaddingValues(Dimens.mainPadding.dp),
            horizontalArrangement = Arrangement.spacedBy(Dimens.mainPadding.dp),
            content = MoviesPageLazyRowContent(movies, navigateToMovieByAlphaId, 0) as LazyListScope.() -> Unit
        )
    }
}
