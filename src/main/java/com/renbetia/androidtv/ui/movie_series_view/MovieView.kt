/*
 * Shows one movie's detail page: a cropped backdrop under a dimming layer, the text from FullInfo,
 * a play button and the favourites menu. MovieView asks MovieViewModel for the movie and the
 * position and copies what the player needs into remembered state through MovieViewSyncState. On
 * play it hands those copies and the latest position to MovieViewPlayClick together with
 * navigateToMoviePlayer. AddInFavoritesButton keeps its own menu and label state and reports each
 * chosen kind upward, where MovieView forwards it to changeFavoriteStatus.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.R
import com.renbetia.androidtv.model.Movie
import com.renbetia.androidtv.ui.general.LoadingScreen
import com.renbetia.androidtv.ui.general.dPadNavigateUp
import com.renbetia.androidtv.ui.movie_series_view.MovieViewModel

/**
 * trigger adds a "delete" entry ahead of the two list kinds. favouriteStatus selects the initial
 * label, and each chosen kind is reported through onFavoriteButtonPushed.
 */
@Composable
fun AddInFavoritesButton(trigger: Boolean, favouriteStatus: String, onFavoriteButtonPushed: (String) -> Unit) {

    // Toggled by the button and by a dismiss request, so both open and close go through the same
    // flag.
    var dropUpFavoritesMenuExpand by remember { mutableStateOf(false) }

    // Null means no pick has been made yet, or "delete" was picked, so the label falls back to
    // btnText.
    var addInFavoritesBtnDropUp by remember { mutableStateOf<String?>(null) }

    // Keys are the labels shown in the menu; values are the kinds reported to the caller.
    val addInFavoritesButtonDropUp: Map<String, String> = if(trigger) {
        mapOf(
            "Убрать из избранного" to "delete",
            "Буду смотреть" to "will",
            "Просмотренно" to "watched"
        ) } else {
        mapOf(
            "Буду смотреть" to "will",
            "Просмотренно" to "watched"
        ) }

    // Takes the label whose kind equals favouriteStatus. With no match, such as "" or "delete"
    // when trigger is false, the label invites adding.
    val btnText = addInFavoritesButtonDropUp.entries.firstOrNull { it.value == favouriteStatus }?.key ?: "В избранное"

    Box(
    ) {
        // Each press flips the menu, so a second press closes it.
        Button(
            onClick = {
                dropUpFavoritesMenuExpand = !dropUpFavoritesMenuExpand
            },
            shape = ButtonDefaults.shape(shape = RoundedCornerShape(4.dp)),
            colors = ButtonDefaults.colors(
                containerColor = Color.Gray.copy(0.5f),
                contentColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = MaterialTheme.colorScheme.onSecondary,
                focusedContentColor = Color.Black,
            )
        ) {
            // Once a kind is picked, its label overrides the one derived from favouriteStatus for
            // as long as this composable stays in composition.
            Text(text = addInFavoritesBtnDropUp ?: btnText)
        }

        // Dismissal only happens while the menu is open, so the flip closes it.
        DropdownMenu(
            expanded = dropUpFavoritesMenuExpand,
            onDismissRequest = {
                dropUpFavoritesMenuExpand = !dropUpFavoritesMenuExpand
            },
            modifier = Modifier.background(Color.Gray.copy(0.5f))
        ) {
            // mapOf keeps insertion order, so the menu lists items in the order they are declared
            // above.
            addInFavoritesButtonDropUp.forEach { (favListBtnTxt, favKind) ->
                DropdownMenuItem(
                    onClick = {
                        addInFavoritesBtnDropUp = if (favKind == "delete") null else favListBtnTxt
                        dropUpFavoritesMenuExpand = !dropUpFavoritesMenuExpand
                        onFavoriteButtonPushed(favKind)
                    },
                    text = {
                        Text(favListBtnTxt)
                    }
                )
            }
        }
    }
}

@Composable
fun FullInfo(movie: Movie) {
    // Names are joined with ", "; an empty list gives an empty string and the line below shows
    // nothing for it.
    val genres = movie.genres.joinToString(", ") { it.name }
    val productionCountries = movie.productionCountries.joinToString(", ") { it.name }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = movie.ruTitle,
            color = Color.White,
            fontSize = 30.sp,
            fontFamily = FontFamily(Font(R.font.jura_bold))
        )
        Spacer(modifier = Modifier.height(5.dp))
        // A null original title omits the text, but the spacers around it stay.
        movie.originTitle?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.jura_bold))
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // A null overview is skipped the same way.
        movie.overview?.let {
            Text(
                text = it,
                fontFamily = FontFamily(Font(R.font.jura_bold)),
                fontSize = (12).sp,
                color = MaterialTheme.colorScheme.onSecondary,
                lineHeight = (14).sp,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // take(4) keeps the first four characters, so "2019-05-01" becomes "2019"; shorter strings
        // are used whole. A typical line reads "2019г. • Drama, Comedy • 16+".
        Text(
            text = "${movie.releaseDate.take(4)}г. " +
                    "• "+"$genres "+"• " + "${movie.ageLimits}" + '+',
            color = MaterialTheme.colorScheme.onSecondary,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.jura_bold))
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Country names on their own line, for example "USA, France".
        Text(
            text = productionCountries,
            color = MaterialTheme.colorScheme.onSecondary,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.jura_bold))
        )
    }
}

@Composable
fun MovieView(
    movieId: String,
    navigateToMoviePlayer: (String, String, Int, String) -> Unit,
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToMovieCategoriesByGenresId: (String, String) -> Unit,
    navigateUp: () -> Unit,
    movieViewModel: MovieViewModel = hiltViewModel()
) {
    // Until the LiveData emits, a default MovieState is used.
    val state = movieViewModel.movieState.observeAsState(MovieViewModel.MovieState())
    val movie = state.value.movie
    val isLoading = state.value.isLoading
    // These copies are filled by MovieViewSyncState in the effect below and read by
    // MovieViewPlayClick when play is pressed.
    val alphaIdToSend = remember { mutableStateOf("") }
    val titleToSend = remember { mutableStateOf("") }
    val hlsToSend = remember { mutableStateOf("") }
    var lastTime by remember { mutableIntStateOf(0) }
    val positionToSend = remember { mutableIntStateOf(0) }
    // The current position from the view model; its value is copied into lastTime on each play
    // press.
    val lastTime_ = movieViewModel.position.collectAsStateWithLifecycle()

    // Keyed on Unit, the movie is fetched once per entry into composition and not again if movieId
    // changes. The position lookup below is keyed on movieId.
    LaunchedEffect(key1 = Unit) { movieViewModel.getMovie(movieId) }
    // Restarts the position lookup whenever movieId changes.
    LaunchedEffect(key1 = movieId) { movieViewModel.getPosition(movieId) }

    // remember reads the state only on the first composition; a null isFavorite counts as false.
    val isFavorite = remember { mutableStateOf(state.value.isFavorite ?: false) }
    // What the player needs is copied into local state whenever isFavorite or the movie changes.
    LaunchedEffect(state.value.isFavorite, movie) {
        // Keyed on both values, so the copy runs again when either the favourite flag or the movie
        // changes.
        MovieViewSyncState(isFavorite, state, movie, alphaIdToSend, hlsToSend, titleToSend, positionToSend).invoke()
    }

    // When movie is null this becomes "null.webp", but the image is drawn only when movie is
    // non-null.
    val backdropAlt = "${movie?.backdropAlt}.webp"

    // Loading takes precedence. When loading has finished and no movie is present, nothing is
    // drawn.
    if (isLoading) {
        LoadingScreen()
    } else if (movie != null) {

        Box(modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)) {

            // LoadingScreen fills the slot while the backdrop loads; Crop fills the screen without
            // distortion.
            SubcomposeAsyncImage(
                model = backdropAlt,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                loading = { LoadingScreen() },
                contentScale = ContentScale.Crop,
            )
        }
        // Dims the backdrop by half so the white text stays readable.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(0.5f)))
        // The info block starts 60 dp from the left and top and takes half the width.
        Box(modifier = Modifier
            .dPadNavigateUp(navigateUp)
            .padding(60.dp, 60.dp, 0.dp, 0.dp)
            .fillMaxWidth(0.5f)) {
            FullInfo(movie = movie)
        }
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(start = 60.dp, end = 60.dp, bottom = 60.dp), contentAlignment = Alignment.BottomCenter) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The latest position is read at press time, so a position that arrives after
                // composition is still used.
                Button(
                    onClick = {
                        lastTime = lastTime_.value
                        MovieViewPlayClick(navigateToMoviePlayer, mutableIntStateOf(lastTime), alphaIdToSend, titleToSend, positionToSend, hlsToSend).invoke()
                    },
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(4.dp)),
                    colors = ButtonDefaults.colors(
                        containerColor = Color.Gray.copy(0.5f),
                        contentColor = MaterialTheme.colorScheme.onBackground,
                        focusedContainerColor = MaterialTheme.colorScheme.onSecondary,
                        focusedContentColor = Color.Black,
                    ),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(2.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.PlayCircle,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSecondary
                        )
                        Text(
                            text = "  Смотреть",
                            fontSize = 18.sp,
                        )
                    }
                }

                // A null favKind becomes "", which matches no kind, so the button shows the
                // generic add label.
                AddInFavoritesButton(
                    isFavorite.value,
                    movie.userFavourite.favKind ?: ""
                ) {
                    // Receives "delete", "will" or "watched" as picked from the menu.
                    movieViewModel.changeFavoriteStatus(it)
                }
            }
        }
    }
}
