/*
 * Wraps CatalogCard in a clickable 16:9 tv Card for the last watched movie, computing the gradient
 * placeholder and the backdrop URL that CatalogCard needs.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen.movie

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.tv.material3.Card
import com.renbetia.androidtv.model.MovieDataRecent

/**
 * The recently watched movie: its backdrop, title and the time watched; a click opens the movie.
 */
@Composable
fun ContinueWatchMovieView(
    movieCard: MovieDataRecent,
    lastWatchedMovieTime: String,
    navigateToMovieByAlphaId: (String) -> Unit
) {
    // Remembered by backdropColors, so the strings are parsed again only when that object changes.
    // Each missing entry falls back to its own fixed color, and toColorInt throws on a string it
    // cannot parse.
    val gradient = remember(movieCard.backdropColors) {
        Brush.verticalGradient(
            listOf(
                Color((movieCard.backdropColors?.background1 ?: "#17061d").toColorInt()),
                Color((movieCard.backdropColors?.background2 ?: "#3e2c44").toColorInt())
            )
        ) as LinearGradient
    }
    Card(
        onClick = { navigateToMovieByAlphaId(movieCard.idAlpha) },
        modifier = Modifier.height(234.dp).aspectRatio(16f / 9f)
    ) {
        // The image URL is backdropAlt with ".webp" appended, so "abc" becomes "abc.webp".
        CatalogCard(gradient, movieCard.backdropAlt + ".webp", movieCard, lastWatchedMovieTime)
    }
}
