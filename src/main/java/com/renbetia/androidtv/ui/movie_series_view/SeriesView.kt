/*
 * Shows one series. It asks SeriesViewModel for the full series whenever the id changes, then
 * draws a loading screen, an error text, or the backdrop with the title, a resume button, a
 * favorites button, season cards and a four-column episode grid. Three remembered integers link
 * the parts: the active tab, the last selected tab and the chosen season id. syncSeasonIdChosen
 * keeps the season id in step with the active tab. Both the grid and the resume button end in
 * onPlayback.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.TabRow
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.R
import com.renbetia.androidtv.ui.general.LoadingScreen
import com.renbetia.androidtv.ui.general.dPadNavigateUp
import com.renbetia.androidtv.ui.main_screens.catalog_screen.CatalogEpisodeCards
import com.renbetia.androidtv.ui.movie_player.MoviePlayerLambda0

/**
 * onPlayback opens the series player with (season id, series title, episode index, voice-over,
 * season number); the season number is the season tab's position from 1.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SeriesView(
    seriesId: Int?,
    onEpisodeSelected: (String) -> Unit = {},
    onPlay: (String, String) -> Unit = { _, _ -> },
    onPlayback: (String, String, Int, String, String) -> Unit,
    onBack: () -> Unit,
    viewModel: SeriesViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen is below STARTED, so the state can lag until the screen
    // resumes.
    val state by viewModel.seriesState.collectAsStateWithLifecycle()
    val series = state.series
    // These survive recomposition but start again at 0 when the screen re-enters composition, so
    // coming back opens the first season tab.
    val activeTabIndex = remember { mutableIntStateOf(0) }
    val lastSelectedTabIndex = remember { mutableIntStateOf(0) }
    val currentSeasonIdChosen = remember { mutableIntStateOf(0) }

    // Keyed on seriesId, so a new id reloads the series. A null id is passed to the model
    // unchanged.
    LaunchedEffect(seriesId) { viewModel.getFullSeries(seriesId) }
    // This runs again whenever the loaded series or the active tab changes, so the chosen season
    // id follows both.
    LaunchedEffect(series, activeTabIndex.intValue) {
        syncSeasonIdChosen(series?.seasons, activeTabIndex, currentSeasonIdChosen)
    }

    // Adapts the grid's all-string callback to onPlayback. toInt turns "3" into 3, but it throws
    // NumberFormatException for an index that is not a whole number.
    val navigateToSeriesPlayer: (String, String, String, String, String) -> Unit =
        { seasonId, title, episodeIndex, voiceOver, seasonNumber ->
            onPlayback(seasonId, title, episodeIndex.toInt(), voiceOver, seasonNumber)
        }

    if (state.isLoading) {
        LoadingScreen()
    } else if (series == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = state.error ?: "")
        }
    } else {
        val seasons = series.seasons
        // The season and episode that hold the user's last watched media, if any.
        val lastSeasonIndex = seasons.indexOfFirst { season -> season.episodes.any { it.isLastWatched } }
        // Collects every voice-over name across all episodes of all seasons, deduplicated in
        // first-seen order. For example, medias named A, B and then B, C give A, B, C. The list
        // goes to the favorites handler.
        val voices = seasons.flatMap { it.episodes }.flatMap { it.medias }.map { it.name }.distinct()

        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            SubcomposeAsyncImage(
                model = "${series.backdropAlt}.webp",
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // A 60% black layer dims the cropped backdrop under the white text.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(0.6f)))
            Column(Modifier.dPadNavigateUp(onBack).padding(60.dp, 40.dp, 60.dp, 0.dp)) {
                Text(
                    text = series.name,
                    color = Color.White,
                    fontSize = 30.sp,
                    fontFamily = FontFamily(Font(R.font.jura_bold))
                )
                Spacer(Modifier.height(20.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.CenterVertically) {
                    // indexOfFirst gives -1 when no episode is marked, and then no resume button
                    // is drawn.
                    if (lastSeasonIndex >= 0) {
                        val season = seasons[lastSeasonIndex]
                        val episode = season.episodes.first { it.isLastWatched }
                        // first throws NoSuchElementException if the marked episode has no media
                        // whose id equals userLastMediaId.
                        val media = episode.medias.first { it.id == series.userLastMediaId }
                        // Resume plays the marked episode, using that media's name as the
                        // voice-over and lastSeasonIndex + 1 as the season number, so index 1
                        // gives "2".
                        Button(
                            onClick = {
                                onPlayback(season.id.toString(), series.name, episode.index.toInt(), media.name, "${lastSeasonIndex + 1}")
                            },
                        ) {
                            ComposableSingletonsSeriesViewKt.lambda_1.invoke(this, currentComposer, 0)
                        }
                    }
                    // A series that is not a favorite passes an empty kind. A favorite passes
                    // userFavoriteInSeries's kind, or an empty kind when that record is null.
                    AddInFavoritesButton(
                        state.isFavorite,
                        if (state.isFavorite) series.userFavoriteInSeries?.kind ?: "" else ""
                    ) {
                        viewModel.onFavoriteButtonPushed(it, voices)
                    }
                }
                Spacer(Modifier.height(20.dp))
                // The season cards mark the chosen season (lastSelectedTabIndex).
                TabRow(lastSelectedTabIndex.intValue) {
                    // The cards receive the same writable tab and season states as the sync effect
                    // and the grid, so all three read one selection.
                    CatalogEpisodeCards(seasons, activeTabIndex, lastSelectedTabIndex, currentSeasonIdChosen)
                }
                Spacer(Modifier.height(10.dp))
                // The content cast relies on MoviePlayerLambda0 being usable as a LazyGridScope
                // extension. The unchecked-cast warning is suppressed on the function.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    content = MoviePlayerLambda0(seasons, activeTabIndex, navigateToSeriesPlayer, series.name, currentSeasonIdChosen, 2)
                        as LazyGridScope.() -> Unit
                )
            }
        }
    }
}
