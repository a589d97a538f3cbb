/*
 * Builds the series poster card used in lists. It shows the cover with rating chips and an
 * optional new-episodes badge over it, then an optional watch-progress bar, the title, and a row
 * with the year and the seasons text. SeriesItemView remembers the image URL, the placeholder
 * brush and the progress fraction, each keyed on the card fields it comes from, and hands the
 * overlay pieces to the private helpers below. isFavoriteScreen is the only switch between the
 * plain layout and the favorites layout: it turns on both the badge and the progress bar.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen.series

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.annotation.ExperimentalCoilApi
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.R
import com.renbetia.androidtv.model.SeriesCard
import java.util.Locale

/**
 * Height in dp, converted with .dp where the bar is sized.
 */
private const val PROGRESS_BAR_HEIGHT = 4f

/**
 * Clicks report the series' id to navigateToSeriesById, here as an Int. The caller's modifier
 * sizes the Card, and the inner column fills it. A null cacheToken adds nothing, so the image URL
 * is then coverAlt alone.
 */
@OptIn(ExperimentalTvMaterial3Api::class, ExperimentalCoilApi::class)
@Composable
fun SeriesItemView(
    seriesCard: SeriesCard,
    navigateToSeriesById: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isFavoriteScreen: Boolean = false,
    cacheToken: String?
) {
    // Both the cover URL and the cache token are keys, so a new token yields a new URL and makes
    // the image load again.
    val imageUrl = remember(cacheToken, seriesCard.coverAlt) {
        "${seriesCard.coverAlt}${cacheToken.orEmpty()}"
    }
    // toColorInt throws on a color string it cannot parse. Without cover colors, the placeholder
    // is a flat black-to-black gradient.
    val colors = remember(seriesCard.coverColors) {
        seriesCard.coverColors?.let {
            Color(it.background1.toColorInt()) to
                Color(it.background2.toColorInt())
        } ?: (Color.Black to Color.Black)
    }
    // Splitting the pair gives the brush two separate keys. remember compares keys with equals, so
    // a new but equal pair of colors keeps the cached brush.
    val (color1, color2) = colors
    // Keyed on the two colors so the gradient is built again only when the cover colors change,
    // not on every recomposition.
    val brush = remember(color1, color2) {
        // With default bounds, verticalGradient spans the full height of the box it is drawn in,
        // with the first color at the top.
        Brush.verticalGradient(
            colors = listOf(color1, color2)
        )
    }

    // The focused border has zero width in the background color, so focus adds no visible outline
    // around the card.
    Card(
        onClick = { navigateToSeriesById(seriesCard.id) },
        modifier = modifier,
        shape = CardDefaults.shape(shape = RectangleShape),
        border = CardDefaults.border(
            focusedBorder = androidx.tv.material3.Border(
                border = BorderStroke(
                    width = 0.dp,
                    color = MaterialTheme.colorScheme.background
                ),
            )
        )
    ) {
        // The column fills the card and paints the scheme background behind everything, so that
        // color shows around the poster's rounded corners.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RectangleShape
                )
        ) {
            // Изображение сериала
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.6830601f)
            ) {
                // The cover box keeps width:height at 0.6830601, so a 150 dp wide card gets a
                // cover about 219.6 dp tall. FillBounds stretches the image to that box, the 10 dp
                // clip rounds its corners, and the brush box fills the loading slot.
                SubcomposeAsyncImage(
                    imageUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = null,
                    loading = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(brush)
                        )
                    },
                )

                // Рейтинги и новые эпизоды поверх изображения
                Row(
                    Modifier
                        .padding(8.dp)
                        .fillMaxWidth(fraction = 1f),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // SpaceBetween keeps the rating chips at the left and the badge at the right.
                    // With both rating flags off, the chip row has no children and takes no space.
                    RatingInfo(seriesCard)

                    // The badge appears only on the favorites screen and only for a count other
                    // than zero. Any other value, negative ones included, is printed as is.
                    if (isFavoriteScreen && seriesCard.newEpisodes != 0) {
                        NewEpisodesIndicator(seriesCard.newEpisodes)
                    }
                }
            }

            // Progress is shown only on the favorites screen, so cards elsewhere have no bar
            // between cover and title.
            if (isFavoriteScreen) {
                // Fraction watched, for example current 1200 and duration 2400 give 0.5. Without
                // progress it is 0. A duration of 0 gives NaN or Infinity under float division.
                val progress = remember(seriesCard.progress) {
                    // remember compares seriesCard.progress with equals. A new but equal progress
                    // object keeps the stored state, and a different one builds a new derived
                    // state.
                    derivedStateOf {
                        // Converting duration to Float makes the division floating point, so
                        // whole-number values still give a fraction instead of rounding down to 0.
                        seriesCard.progress?.let { progress ->
                            progress.current / progress.duration.toFloat()
                        } ?: 0f
                    }
                }
                ProgressIndicator(progress.value)
            }

            // No maxLines is set, so a long name wraps onto as many lines as it needs. The fixed
            // 16 sp line height keeps the line spacing even.
            Text(
                text = seriesCard.name,
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = TITLE_FONT_SIZE,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
            )

            // SpaceBetween puts the year at the left edge and the seasons text at the right.
            Row(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = seriesCard.year.toString(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = YEAR_FONT_SIZE,
                )

                // seasons is already a String and is shown as given, at the smallest of the three
                // font sizes.
                Text(
                    text = seriesCard.seasons,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = SEASONS_FONT_SIZE
                )
            }
        }
    }
}

/**
 * Draws a half-transparent grey rounded chip holding the ratings the card flags, imdb first and kp
 * second.
 */
@Composable
private fun RatingInfo(card: SeriesCard) {
    Row(
        modifier = Modifier
            .background(
                color = Color.Gray.copy(alpha = 0.5f),
                shape = RoundedCornerShape(size = 8.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each rating appears only when its flag is set. A flagged card with a null rating shows
        // "0.0".
        if (card.imdb) {
            RatingItem(R.drawable.ic_imdb, card.imdbRating ?: 0.0)
        }
        if (card.kp) {
            RatingItem(R.drawable.ic_kinopoisk, card.kpRating ?: 0.0)
        }
    }
}

/**
 * Shows one rating: the drawable given by icon, followed by the value formatted to one decimal
 * place.
 */
@Composable
private fun RatingItem(icon: Int, rating: Double) {
    Row(
        modifier = Modifier
            .padding(all = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
        )
        // Locale.US makes the decimal separator a period whatever the device locale. %.1f rounds
        // to one place, so 8.46 is shown as "8.5" and 7.0 as "7.0".
        Text(
            text = String.format(locale = Locale.US, "%.1f", rating),
            modifier = Modifier.padding(
                start = 3.dp
            ),
            color = Color.White,
            fontSize = 8.sp,
        )
    }
}

/**
 * Draws the new-episodes count as white 10 sp text centred in a 24 dp red circle at 80 percent
 * opacity.
 */
@Composable
private fun NewEpisodesIndicator(
    newEpisodes: Int
) {
    Box(
        modifier = Modifier
            .size(size = 24.dp)
            .background(
                color = Color.Red.copy(alpha = 0.8f),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Новые эпизоды
        Text(
            text = newEpisodes.toString(),
            color = Color.White,
            fontSize = 10.sp
        )
    }
}

/**
 * Draws the watch-progress bar at 95 percent of the column width and PROGRESS_BAR_HEIGHT dp tall,
 * on a black track. The rounded ends come from the clip, not from the Butt stroke cap.
 */
@Composable
private fun ProgressIndicator(progress: Float) {
    // The bar turns green only at exactly 1f, so 0.999 still shows yellow. The empty
    // drawStopIndicator draws no end marker on the track.
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier
            .padding(top = 3.dp)
            .fillMaxWidth(0.95f)
            .height(PROGRESS_BAR_HEIGHT.dp)
            .clip(RoundedCornerShape(10.dp)),
        color = if (progress == 1f) Color.Green else Color.Yellow,
        trackColor = Color.Black,
        strokeCap = StrokeCap.Butt,
        gapSize = (-15).dp,
        drawStopIndicator = {}
    )
}

// Стили текста
private val TITLE_FONT_SIZE = 12.sp
/**
 * The year line uses 10 sp and the seasons text 8 sp, both smaller than the 12 sp title.
 */
private val YEAR_FONT_SIZE = 10.sp
private val SEASONS_FONT_SIZE = 8.sp
