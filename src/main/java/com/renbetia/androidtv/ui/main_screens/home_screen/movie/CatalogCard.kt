/*
 * Draws the wide backdrop card for a recently watched movie: a remote image stretched over the
 * whole card, a gradient placeholder while it loads, and a translucent grey label in the
 * bottom-left corner holding the title and a second line the caller chooses.
 * ContinueWatchMovieView builds the gradient and the image URL and passes them in, so this file
 * only arranges them.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen.movie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.model.MovieDataRecent

/**
 * The ColumnScope receiver means it can only be called from a column scope, such as the content
 * block of the tv Card in ContinueWatchMovieView. From item only the title is read; the image and
 * the second line come from the other parameters.
 */
@Composable
internal fun ColumnScope.CatalogCard(
    gradient: LinearGradient,
    imageUrl: String,
    item: MovieDataRecent,
    secondSubtitle: String
) {
    // The Box has no size of its own. The fillMaxSize image makes it take all the space the card
    // offers, and the label is stacked over the image because it comes later in the Box.
    Box(
        modifier = Modifier
    ) {
        // FillBounds stretches the image to the box and ignores its aspect ratio. The gradient
        // shows until loading finishes.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            loading = { MovieItemViewGradient(gradient = gradient) }
        )
        // Order matters here. The first padding keeps the grey box 6dp from the card edge, and the
        // second padding spaces the text inside it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 6.dp, bottom = 6.dp)
                .background(Color.Gray.copy(0.8f), RoundedCornerShape(8.dp))
                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp)
                .align(Alignment.BottomStart)
        ) {
            Text(
                text = item.ruTitle,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Start)
            )

            // secondSubtitle is drawn exactly as given, one size smaller than the title;
            // ContinueWatchMovieView passes the last watched time here.
            Text(
                text = secondSubtitle,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                modifier = Modifier.align(Alignment.Start)
            )

        }
    }
}
