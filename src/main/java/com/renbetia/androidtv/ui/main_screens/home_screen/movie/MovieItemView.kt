/*
 * Builds a remembered gradient from the movie's two poster colors and gives it to
 * MovieItemViewGradient as the image placeholder inside a rectangular tv Card. The caller sets the
 * card's size through modifier and the file extension through imageFormat. The poster's height
 * follows from its width through a fixed aspect ratio.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen.movie

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.model.MovieCard

/**
 * A movie poster card (the movie counterpart of SeriesItemView): poster "$posterAlt$imageFormat"
 * over a gradient of its poster colours while loading, title and year; a click passes the movie's
 * alpha id to onClick.
 */
@Composable
fun MovieItemView(
    movieCard: MovieCard,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    imageFormat: String
) {
    // Without posterColors the placeholder is solid black. With them, both strings go through
    // toColorInt, which throws if either one cannot be parsed.
    val gradient = remember(movieCard.posterColors) {
        Brush.verticalGradient(movieCard.posterColors?.let {
            listOf(Color(it.background1.toColorInt()), Color(it.background2.toColorInt()))
        } ?: listOf(Color.Black, Color.Black)) as LinearGradient
    }
    // RectangleShape and a zero-width focused border in the background color mean focus draws no
    // outline or rounded corners on the card itself.
    Card(
        onClick = { onClick(movieCard.idAlpha) },
        modifier = modifier,
        shape = CardDefaults.shape(shape = RectangleShape),
        border = CardDefaults.border(focusedBorder = Border(BorderStroke(0.dp, MaterialTheme.colorScheme.background)))
    ) {
        // The poster keeps width:height at 0.6830601, so a 150 dp wide card gets a poster about
        // 219.6 dp tall. FillBounds stretches the image to that box.
        SubcomposeAsyncImage(
            "${movieCard.posterAlt}$imageFormat",
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(0.6830601f).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillBounds,
            loading = { MovieItemViewGradient(gradient) }
        )
        Text(movieCard.ruTitle, color = MaterialTheme.colorScheme.onBackground, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        // The year is printed with toString, one size smaller than the bold title above it.
        Text(movieCard.year.toString(), color = MaterialTheme.colorScheme.onBackground, fontSize = 10.sp)
    }
}
