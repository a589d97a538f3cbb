/*
 * Renders a paged viewing history on a TV screen as a two-column grid of clickable tiles. Each
 * tile shows a poster, a title line and a relative "time ago" label. HistoryGroupItems chooses
 * between a loading screen, an empty-state message and the grid. The grid ends with an extra item
 * that asks the caller for the next page when it is composed while not loading. HistoryItem builds
 * each tile's poster URL, title, elapsed-time text and click action from one model, sending series
 * entries to the series player and other entries to a movie lookup by alpha id.
 */
package com.renbetia.androidtv.ui.history_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.R
import com.renbetia.androidtv.model.HistoryItem
import com.renbetia.androidtv.ui.general.CustomListItem
import com.renbetia.androidtv.ui.general.CustomListItemDefaults
import com.renbetia.androidtv.ui.general.LoadingScreen
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Top colours of the placeholder gradient shown while a poster loads; each tile picks one at
 * random.
 */
val backdropColors1 = listOf(
    Color(0xFF616161),
    Color(0xFF78909C),
    Color(0xFF5D4037),
    Color(0xFF546E7A),
    Color(0xFF0D47A1),
    Color(0xFF1B5E20),
    Color(0xFF212121)
)
/**
 * Bottom colours of the same gradient, picked independently of backdropColors1, so any pairing can
 * occur.
 */
val backdropColors2 = listOf(
    Color(0xFF757575),
    Color(0xFF90A4AE),
    Color(0xFF4E342E),
    Color(0xFF455A64),
    Color(0xFF1565C0),
    Color(0xFF2E7D32),
    Color(0xFF424242)
)

/**
 * Paging is driven only through isLoading and loadNextPage: the trailing grid item requests a page
 * each time it enters composition while isLoading is false, and the caller grows historyItems.
 */
@Composable
fun HistoryGroupItems(
    paddingValues: PaddingValues,
    imageUrlEnding: String?,
    historyItems: List<HistoryItem>,
    navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    navigateToMovieByAlphaId: (String) -> Unit,
    isLoading: Boolean,
    loadNextPage: () -> Unit
) {
    Surface(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        colors = SurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.background),
    ) {
        // The full-screen loader appears only when nothing has loaded yet; later page loads keep
        // the grid on screen.
        if (isLoading && historyItems.isEmpty()) {
            LoadingScreen()
        } else if (historyItems.isEmpty()) {
            // Если список пустой
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "История просмотров пуста",
                    modifier = Modifier.padding(16.dp),
                    fontFamily = FontFamily(Font(R.font.mulish_semi_bold)),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            // Only horizontal spacing is set, so rows use the grid's default vertical arrangement
            // with no gap between them.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Keys are the item ids, so tiles keep their remembered state as pages are
                // appended; ids must be unique because lazy grids reject duplicate keys.
                items(historyItems, key = { it.id }) { historyItem ->
                    HistoryItem(
                        historyItem = historyItem,
                        imageUrlEnding = imageUrlEnding,
                        navigateToSeriesPlayer = navigateToSeriesPlayer,
                        navigateToMovieByAlphaId = navigateToMovieByAlphaId
                    )
                }

                // Подгрузка следующей страницы при достижении конца списка
                item {
                    // This item is composed only when it is scrolled into view. When isLoading
                    // becomes true the effect leaves composition. When loading ends with the item
                    // still visible, a new effect starts and requests another page.
                    if (!isLoading) {
                        // Keyed on Unit, so the request runs once per entry into composition, not
                        // on every recomposition.
                        LaunchedEffect(Unit) {
                            loadNextPage()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The composable has the same name as the model type; Kotlin tells them apart by call versus type
 * position.
 */
@Composable
fun HistoryItem(
    historyItem: HistoryItem,
    imageUrlEnding: String?,
    navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    navigateToMovieByAlphaId: (String) -> Unit
) {
    // The poster URL is logoAlt with imageUrlEnding appended by plain string templating.
    val imageUrl = "${historyItem.logoAlt}$imageUrlEnding"
    // No keys, so the random gradient is drawn once per tile instance. A tile that is disposed and
    // recreated, for example after scrolling away, gets a new pair.
    val brush = remember {
        Brush.verticalGradient(
            listOf(
                backdropColors1.random(),
                backdropColors2.random()
            )
        )
    }
    // Example: serialName "Show", seasonIndex "2", episodeIndex "5" gives "Show | S2E5"; a missing
    // season gives "Show | SE5".
    val titleAndEpisode = remember(historyItem) {
        "${historyItem.serialName ?: ""} | S${historyItem.seasonIndex ?: ""}E${historyItem.episodeIndex ?: ""}"
    }
    // Only the exact string "serial" marks a series; any other value, including null, is treated
    // as a movie.
    val isSeries = remember(historyItem.type) { historyItem.type == "serial" }
    // Instant.now() is read on every recomposition, so the label is refreshed only when the tile
    // recomposes, never on a timer.
    val timeNow by rememberUpdatedState(Instant.now())
    // timeNow differs on every recomposition, so this block reruns each time rather than being
    // cached.
    val timePassed = remember(historyItem.datetimeIso8601, timeNow) {
        // Needs an ISO date-time that carries an offset or zone. Without one, ZonedDateTime.parse
        // throws DateTimeParseException, which nothing here catches.
        val historyTime =
            ZonedDateTime.parse(historyItem.datetimeIso8601, DateTimeFormatter.ISO_DATE_TIME)
                .toInstant()
        // until truncates toward zero, so 59 seconds counts as 0 minutes and a timestamp in the
        // future gives a negative count.
        val minutesPassed = historyTime.until(timeNow, ChronoUnit.MINUTES)
        // Examples: 59 gives "59 минут назад", 150 gives 150/60 = "2 часов назад", 1440 to 2879
        // gives "1 день назад", 4320 gives "3 дня назад", and 7200 gives "5 дней назад". Negative
        // counts fall into the under-60 branch and are printed as they are.
        when {
            minutesPassed == 0L -> "Только что!"
            minutesPassed < 60 -> "$minutesPassed минут назад"
            minutesPassed < 1440 -> "${minutesPassed / 60} часов назад"
            minutesPassed / 1440 == 1L -> "1 день назад"
            minutesPassed / 1440 in 2L..4L -> "${minutesPassed / 1440} дня назад"
            else -> "${minutesPassed / 1440} дней назад"
        }
    }
    val listItemColors = CustomListItemDefaults.listItemColors()
    val listItemShape = ListItemDefaults.shape(
        shape = RoundedCornerShape(10.dp)
    )

    // Обработчик клика по плитке истории
    val onHistoryItemClick: () -> Unit = remember(
        isSeries,
        navigateToSeriesPlayer,
        historyItem,
        navigateToMovieByAlphaId
    ) {
        {
            // Every nullable field falls back to an empty string, so the player always receives
            // five non-null strings.
            if (isSeries) {
                // The argument order is season id, series title, episode index, voice-over, then
                // season number.
                navigateToSeriesPlayer(
                    historyItem.seasonId.toString(),
                    historyItem.serialName ?: "",
                    historyItem.episodeIndex ?: "",
                    historyItem.mediaRg ?: "",
                    historyItem.seasonIndex ?: ""
                )
            } else {
                // A movie without movieIdAlpha does nothing on click.
                historyItem.movieIdAlpha?.let { navigateToMovieByAlphaId(it) }
            }
        }
    }

    // Используем CustomListItem с полным кастомным содержимым
    CustomListItem(
        selected = false,
        colors = listItemColors,
        shape = listItemShape,
        onClick = onHistoryItemClick,
        headlineContent = {
            // Весь кастомный контент в Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(onClick = onHistoryItemClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Постер (левая часть)
                SubcomposeAsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .width(Dimens.historyLogoWidth.dp)
                        .height(Dimens.historyLogoHeight.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    loading = { // Градиентная заглушка при загрузке
                        Box(Modifier.fillMaxSize().background(brush))
                    },
                    contentScale = ContentScale.FillBounds
                )

                // Название и время (правая часть)
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Series tiles show the composed title and episode line; movies show
                    // movieRuTitle, or nothing when it is null.
                    Text(
                        text = if (isSeries) titleAndEpisode else historyItem.movieRuTitle ?: "",
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.mulish_semi_bold)),
                        textAlign = TextAlign.Center
                    )

                    // This text changes only when the tile recomposes, because timePassed depends
                    // on the timeNow read at that moment.
                    Text(
                        text = timePassed, // Используем вычисленное значение
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 14.sp,
                        color = Color.Gray,
                        fontFamily = FontFamily(Font(R.font.mulish_semi_bold))
                    )
                }
            }
        }
    )
}
