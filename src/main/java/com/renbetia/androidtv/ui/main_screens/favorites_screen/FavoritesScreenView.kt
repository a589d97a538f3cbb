/*
 * Shows the favorites as a two-tab row over a pager: the first page holds the movie kinds and the
 * second the series kinds. The pages always draw allScreensFavoritesState, which the caller keeps.
 * The screen's own view model only loads data. Once its state holds watched movies, that state is
 * passed up through loadDataToFavoritesScreen for the caller to store. Two effects keyed on the
 * index and on the current page keep the tabs and the pager in step.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRow
import androidx.tv.material3.Text
import com.renbetia.androidtv.model.SeriesList
import com.renbetia.androidtv.ui.movie_player.MoviePlayerLambda0
import com.renbetia.androidtv.ui.movie_series_view.SeriesPageContent
import kotlinx.coroutines.flow.StateFlow

/**
 * Two tabs, movies and series, over a pager. It shows the state the nav host keeps (so it survives
 * navigation); the view model loads it and hands it up. (Not in FavoritesScreen.kt: the compiler
 * would name that file's lambdas ComposableSingletons$FavoritesScreenKt, the object beside it.)
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FavoritesScreen(
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToSeriesById: (String) -> Unit,
    navigateToMovieCategoriesByGenresId: (String, String) -> Unit,
    navigateToSeriesCategoryByType: (String, String) -> Unit,
    allScreensFavoritesState: StateFlow<FavoritesScreenViewModel.FavoritesScreenState>,
    loadDataToFavoritesScreen: (FavoritesScreenViewModel.FavoritesScreenState) -> Unit,
    favoritesScreenViewModel: FavoritesScreenViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the caller's flow, so state is read again on each emission and
    // the pages below always draw the latest copy.
    val state = allScreensFavoritesState.collectAsState().value
    // Unlike state, this copy is taken once at first composition and is not updated by later
    // emissions. It is what the first-load effect receives.
    val allScreensStateCollected = remember { mutableStateOf(state) }
    val favoritesScreenState = favoritesScreenViewModel._favoritesScreenState.collectAsState()
    // Keyed on Unit, so loading starts once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadFavoritesScreenData(allScreensStateCollected, favoritesScreenViewModel)
    }
    // Keyed on the whole state value, so each new state from the view model runs the check again.
    LaunchedEffect(favoritesScreenState.value) {
        // The view model's first state holds nothing yet.
        if (favoritesScreenState.value.movieCardsWatched != null) {
            loadDataToHomeScreenIfReady(favoritesScreenState, loadDataToFavoritesScreen)
        }
    }
    // Index 0 is movies and 1 is series, matching the pager branches below. This is the reverse of
    // the catalog screen's order.
    val tabs = listOf("Фильмы", "Сериалы")
    val tabIndex = remember { mutableIntStateOf(0) }
    val pagerState = rememberPagerState { tabs.size }
    LaunchedEffect(tabIndex.intValue) { scrollFavoritesPagerToTab(pagerState, tabIndex) }
    LaunchedEffect(pagerState.currentPage) { syncFavoritesTabIndex(pagerState, tabIndex) }
    Column {
        TabRow(
            selectedTabIndex = tabIndex.intValue,
            indicator = `ComposableSingletons$FavoritesScreenKt`.lambda_1
        ) {
            // Both focus and click select a tab, so moving focus along the row already switches
            // pages through the index effect.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.intValue == index,
                    onFocus = { tabIndex.intValue = index },
                    onClick = { tabIndex.intValue = index }
                ) {
                    Text(title, Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
                }
            }
        }
        HorizontalPager(pagerState) { page ->
            if (page == 0) {
                // The movie page stays blank until both movie lists have loaded. A null in either
                // one skips the whole column.
                if (state.movieCardsWillWatch != null && state.movieCardsWatched != null) {
                    // The two keys are the same kind names the view model uses to load the movie
                    // lists.
                    LazyColumn(
                        content = MoviePlayerLambda0(
                            mapOf("will" to "Буду смотреть", "watched" to "Просмотренно"), state.movieCardsWillWatch,
                            navigateToMovieByAlphaId, navigateToMovieCategoriesByGenresId, state.movieCardsWatched, 1
                        ) as LazyListScope.() -> Unit
                    )
                }
            } else {
                // Any series list still null falls back to an empty SeriesList, so the page draws
                // whatever has loaded. SeriesPageContent returns a function that is invoked right
                // here during composition.
                SeriesPageContent(
                    state.seriesWatching ?: SeriesList(), state.seriesWillWatch ?: SeriesList(),
                    state.seriesWatched ?: SeriesList(), state.seriesStopped ?: SeriesList(),
                    navigateToSeriesById, navigateToSeriesCategoryByType
                ).invoke()
            }
        }
    }
}
