/*
 * Hosts every signed-in destination in one NavHost. Each screen's callbacks build route strings,
 * and the matching composable reads the same arguments back. Titles and names go through
 * Uri.encode, so a slash or space in them cannot split the route; the other values are inserted as
 * they are. Home and favorites keep their data in state flows held here, and a Back handler with
 * an overlaid snackbar turns the last Back press into a two-step exit.
 */
package com.renbetia.androidtv.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.hilt.navigation.compose.hiltViewModel
import com.renbetia.androidtv.ui.main_screens.catalog_screen.CatalogScreen
import com.renbetia.androidtv.ui.main_screens.search_screen.SearchScreen
import com.renbetia.androidtv.ui.movie_series_view.MovieCategoryScreenContent
import com.renbetia.androidtv.ui.movie_series_view.SeriesCategoryScreenContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.renbetia.androidtv.ui.movie_series_view.MovieView
import com.renbetia.androidtv.ui.movie_series_view.SeriesView
import com.renbetia.androidtv.ui.general.ExitSnackbar
import com.renbetia.androidtv.ui.history_screen.HistoryScreen
import com.renbetia.androidtv.ui.main_screens.favorites_screen.FavoritesScreen
import com.renbetia.androidtv.ui.main_screens.favorites_screen.FavoritesScreenViewModel
import com.renbetia.androidtv.ui.main_screens.home_screen.HomeScreen
import com.renbetia.androidtv.ui.main_screens.home_screen.HomeScreenViewModel
import com.renbetia.androidtv.ui.profile_screen.ProfileScreen
import kotlinx.coroutines.flow.MutableStateFlow
import com.renbetia.androidtv.ui.movie_player.MoviePlayer
import com.renbetia.androidtv.ui.movie_player.components.isVpnActive
import com.renbetia.androidtv.ui.series_player.SeriesPlayerLambda14

/**
 * A false result from popBackStackIsLastScreenBackClick is taken to mean nothing was left to go
 * back to, and it arms the exit snackbar.
 */
@Composable
fun AuthenticatedMainScreenAppContent(
    navController: NavHostController,
    popBackStackIsLastScreenBackClick: () -> Boolean
) {
    // Null when the context is not an Activity; then finish is skipped and a second Back press
    // leaves the snackbar shown.
    val activity = LocalContext.current as? Activity
    var showExitSnackbar by remember { mutableStateOf(false) }
    // Registered before the NavHost's and the screens' own handlers, so it gets Back only when none
    // of them takes it: on the last screen the first press shows the hint, a second one exits.
    BackHandler {
        // When the callback returns false, the flag turns true and the snackbar shows; the next
        // Back press that reaches here finishes the activity. A true result means the press was
        // handled, and the flag stays false.
        if (showExitSnackbar) activity?.finish()
        else if (!popBackStackIsLastScreenBackClick()) showExitSnackbar = true
    }
    // Kept here, above the destinations, so the screens' data survives navigation.
    val allScreensHomeState = remember { MutableStateFlow(HomeScreenViewModel.HomeScreenState()) }
    // The favorites screen reads this flow and writes it through loadDataToFavoritesScreen, which
    // replaces the whole value.
    val allScreensFavoritesState = remember { MutableStateFlow(FavoritesScreenViewModel.FavoritesScreenState()) }
    // Box draws the exit snackbar over the NavHost, above whichever destination is current.
    Box {
        // home_screen is the start destination, so it sits at the bottom of the back stack.
        NavHost(navController = navController, startDestination = "home_screen") {
            // Detail routes take the id as the last segment; for example, series id 42 opens
            // series_view/42.
            composable("home_screen") {
                HomeScreen(
                    navigateToMovieByAlphaId = { navController.navigate("movie_view/$it") },
                    navigateToSeriesById = { navController.navigate("series_view/$it") },
                    onOpenSearch = { navController.navigate("search_screen") },
                    onOpenSettings = { navController.navigate("profile_screen") },
                    allScreensHomeState = allScreensHomeState,
                    loadDataToHomeScreen = { allScreensHomeState.value = it }
                )
            }
            composable("profile_screen") {
                ProfileScreen(navigateUp = { navController.navigateUp() })
            }
            // Both callbacks put the same encoded value into categoryId and categoryName; for
            // example, Action gives movie_category_screen/Action/Action.
            composable("catalog_screen") {
                CatalogScreen(
                    navigateToSeriesCategoryScreen = { navController.navigate("series_category_screen/${Uri.encode(it)}/${Uri.encode(it)}") },
                    navigateToMoviesCategoryScreen = { navController.navigate("movie_category_screen/${Uri.encode(it)}/${Uri.encode(it)}") }
                )
            }
            composable("search_screen") {
                SearchScreen(
                    navigateToMovieByAlphaId = { navController.navigate("movie_view/$it") },
                    navigateToSeriesById = { navController.navigate("series_view/$it") }
                )
            }
            // Missing arguments become empty strings through orEmpty. MovieCategoryScreenContent
            // returns a composable that the trailing () invokes, and hiltViewModel() gives a view
            // model scoped to this back stack entry.
            composable("movie_category_screen/{categoryId}/{categoryName}") { entry ->
                MovieCategoryScreenContent(
                    PaddingValues(), entry.arguments?.getString("categoryId").orEmpty(), entry.arguments?.getString("categoryName").orEmpty(),
                    { navController.navigate("movie_view/$it") }, { navController.popBackStack() }, hiltViewModel()
                )()
            }
            composable("series_category_screen/{categoryId}/{categoryName}") { entry ->
                SeriesCategoryScreenContent(
                    PaddingValues(), entry.arguments?.getString("categoryId").orEmpty(), entry.arguments?.getString("categoryName").orEmpty(),
                    { navController.navigate("series_view/$it") }, { navController.popBackStack() }, hiltViewModel()
                )()
            }
            // The player route is built as hls/title/position/alphaId, the order movie_player
            // reads back; only title and alphaId are encoded. A genre click opens
            // movie_category_screen, and a related movie opens another movie_view on top of this
            // one.
            composable("movie_view/{movieAlphaId}") { entry ->
                MovieView(
                    movieId = entry.arguments?.getString("movieAlphaId").orEmpty(),
                    navigateToMoviePlayer = { alphaId, title, position, hls ->
                        navController.navigate("movie_player/$hls/${Uri.encode(title)}/$position/${Uri.encode(alphaId)}")
                    },
                    navigateToMovieByAlphaId = { navController.navigate("movie_view/${Uri.encode(it)}") },
                    navigateToMovieCategoriesByGenresId = { id, name -> navController.navigate("movie_category_screen/${Uri.encode(id)}/${Uri.encode(name)}") },
                    navigateUp = { navController.navigateUp() }
                )
            }
            // Favorites reuses the category routes with categoryId set to favorites_ plus the
            // kind; a kind k gives favorites_k, and the kind is not encoded.
            composable("favorites_screen") {
                FavoritesScreen(
                    navigateToMovieByAlphaId = { navController.navigate("movie_view/$it") },
                    navigateToSeriesById = { navController.navigate("series_view/$it") },
                    navigateToMovieCategoriesByGenresId = { kind, name ->
                        navController.navigate("movie_category_screen/favorites_$kind/${Uri.encode(name)}")
                    },
                    navigateToSeriesCategoryByType = { kind, name ->
                        navController.navigate("series_category_screen/favorites_$kind/${Uri.encode(name)}")
                    },
                    allScreensFavoritesState = allScreensFavoritesState,
                    loadDataToFavoritesScreen = { allScreensFavoritesState.value = it }
                )
            }
            // History opens the series player directly with the same five-part route SeriesView
            // builds, without passing through series_view.
            composable("history_screen") {
                HistoryScreen(
                    navigateToSeriesPlayer = { seasonId, title, episodeIndex, voiceOver, seasonNumber ->
                        navController.navigate("series_player/$seasonId/${Uri.encode(title)}/$episodeIndex/${Uri.encode(voiceOver)}/$seasonNumber")
                    },
                    navigateToMovieByAlphaId = { navController.navigate("movie_view/$it") }
                )
            }
            // Every argument except title is required, because a missing one throws at !!.
            // position must parse for toInt; for example, "120" gives 120.
            composable("movie_player/{hls}/{title}/{position}/{movieAlphaId}") { entry ->
                val args = entry.arguments!!
                // isVpnActive is evaluated with the current context each time this destination
                // composes; after navigateUp the panel returns, because the route no longer ends
                // in _player.
                MoviePlayer(
                    args.getString("hls")!!, args.getString("title"), args.getString("position")!!.toInt(), args.getString("movieAlphaId")!!,
                    { navController.navigateUp() }, isVpnActive(LocalContext.current)
                )
            }
            // Only episodeIndex is parsed to Int, so "3" gives 3; voiceOver and seasonNumber stay
            // strings.
            composable("series_player/{seasonId}/{seriesTitle}/{episodeIndex}/{voiceOver}/{seasonNumber}") { entry ->
                val args = entry.arguments!!
                // SeriesPlayerLambda14 returns a composable invoked by the trailing (), with an
                // entry-scoped view model.
                SeriesPlayerLambda14(
                    args.getString("seasonId")!!, args.getString("seriesTitle")!!, args.getString("episodeIndex")!!.toInt(),
                    args.getString("voiceOver")!!, args.getString("seasonNumber")!!,
                    { navController.navigateUp() }, isVpnActive(LocalContext.current), hiltViewModel()
                )()
            }
            // toIntOrNull turns a missing or non-numeric segment into null instead of throwing.
            composable("series_view/{seriesId}") { entry ->
                SeriesView(
                    seriesId = entry.arguments?.getString("seriesId")?.toIntOrNull(),
                    onPlayback = { seasonId, title, episodeIndex, voiceOver, seasonNumber ->
                        navController.navigate("series_player/$seasonId/${Uri.encode(title)}/$episodeIndex/${Uri.encode(voiceOver)}/$seasonNumber")
                    },
                    onBack = { navController.navigateUp() }
                )
            }
        }
        // onDismiss clears the flag, so after the hint goes away Back navigates or arms the hint
        // again instead of exiting.
        if (showExitSnackbar) ExitSnackbar(onDismiss = { showExitSnackbar = false })
    }
}
