@file:JvmName("Preconditions")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dagger.internal

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.TabRow
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.R
import com.renbetia.androidtv.model.Movie
import com.renbetia.androidtv.model.MovieData
import com.renbetia.androidtv.model.SeriesData
import com.renbetia.androidtv.ui.general.LoadingScreen
import com.renbetia.androidtv.ui.general.MovieOrSeriesCard
import com.renbetia.androidtv.ui.general.dPadNavigateUp
import com.renbetia.androidtv.ui.main_screens.search_screen.SearchScreenViewModel
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import com.renbetia.androidtv.ui.movie_series_view.MovieViewModel
import com.renbetia.androidtv.ui.theme.JetStreamCardShape
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import kotlinx.serialization.json.internal.StreamingJsonEncoder
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.toNonNegativeInt
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * trigger adds a "delete" entry ahead of the two list kinds. favouriteStatus selects the initial
 * label, and each chosen kind is reported through onFavoriteButtonPushed.
 */
@Composable
fun AddInFavoritesButton(trigger: Boolean, favouriteStatus: String, onFavoriteButtonPushed: (String) -> Unit) {

    var dropUpFavoritesMenuExpand by remember { mutableStateOf(false) }

    var addInFavoritesBtnDropUp by remember { mutableStateOf<String?>(null) }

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
    // when trigger is false, the label is empty.
    val btnText = addInFavoritesButtonDropUp.entries.firstOrNull { it.value == favouriteStatus }?.key ?: ""

    Box(
    ) {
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
            // Once an item is picked, its label overrides the one derived from favouriteStatus for
            // as long as this composable stays in composition.
            Text(text = addInFavoritesBtnDropUp ?: btnText)
        }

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
                        addInFavoritesBtnDropUp = favListBtnTxt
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
    val genres = movie.genres.joinToString(", ") { it.toString() }
    val productionCountries = movie.productionCountries.joinToString(", ") { it.toString() }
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
        movie.originTitle?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.jura_bold))
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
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
    navigateToMoviePlayer: (String, String, String, Int) -> Unit,
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToMovieCategoriesByGenresId: (String, String) -> Unit,
    navigateUp: () -> Unit,
    movieViewModel: MovieViewModel = hiltViewModel()
) {
    val state = movieViewModel.movieState.observeAsState(MovieViewModel.MovieState())
    val movie = state.value.movie
    val isLoading = state.value.isLoading
    var videoServerOneUrl by remember { mutableStateOf("") }
    var posterUrlRC by remember { mutableStateOf("") }
    var posterUrlAlt by remember { mutableStateOf("") }
    var lastTime by remember { mutableIntStateOf(0) }
    val lastTime_ = movieViewModel.position.collectAsStateWithLifecycle()

    // Keyed on Unit, the movie is fetched once per entry into composition and not again if movieId
    // changes. The position lookup below is keyed on movieId.
    LaunchedEffect(key1 = Unit) { movieViewModel.getMovie(movieId) }
    LaunchedEffect(key1 = movieId) { movieViewModel.getPosition(movieId) }

    var isFavorite by remember { mutableStateOf(state.value.isFavorite ?: false) }
    // The URLs are copied into local state only when isFavorite changes, using whatever movie is
    // current at that moment.
    LaunchedEffect(key1 = state.value.isFavorite) {
        isFavorite = state.value.isFavorite ?: false
        if (movie != null) {
            videoServerOneUrl = movie.videoServerOneUrl
            posterUrlRC = movie.posterUrlRC ?: ""
            posterUrlAlt = movie.posterUrlAlt ?: ""
        }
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

            SubcomposeAsyncImage(
                model = backdropAlt,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                loading = { LoadingScreen() },
                contentScale = ContentScale.Crop,
            )
        }
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(0.5f)))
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
                Button(
                    onClick = {
                        lastTime = lastTime_.value
                        navigateToMoviePlayer(
                            videoServerOneUrl,
                            posterUrlRC,
                            posterUrlAlt,
                            lastTime
                        )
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

                AddInFavoritesButton(
                    isFavorite,
                    movie.userFavourite.favKind ?: ""
                ) {
                    movieViewModel.changeFavoriteStatus(it)
                }
            }
        }
    }
}
@Composable
fun SearchBar(
    textInput: String,
    onTextInputChange: (String) -> Unit,
    tfFocusRequester: FocusRequester,
    tfInteractionSource: MutableInteractionSource,
    isTfFocused: Boolean,
    focusManager: FocusManager,
    onSearch: () -> Unit,
    clearText: () -> Unit
) {
    // Holds the measured pixel size of the search field's surface so the clear button can match
    // its height. It stays zero until the first layout.
    var textFiledHeight by remember { mutableStateOf(IntSize.Zero) }
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(fraction = 1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
            Surface(
                onClick = { tfFocusRequester.requestFocus() },
                modifier = Modifier
                    .padding(start = 30.dp)
                    .padding(end = 8.dp)
                    .weight(1f)
                    .onSizeChanged {
                        textFiledHeight = it
                    },
                tonalElevation = 2.dp,
                shape = ClickableSurfaceDefaults.shape(
                    shape = JetStreamCardShape
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(
                            width = if (isTfFocused) 2.dp else 1.dp,
                            color = animateColorAsState(
                                targetValue = if (isTfFocused) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.border
                                },
                                label = ""
                            ).value
                        ),
                        shape = JetStreamCardShape
                    ),
                ),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = MaterialTheme.colorScheme.inverseOnSurface,
                    focusedContainerColor = MaterialTheme.colorScheme.inverseOnSurface,
                    focusedContentColor = MaterialTheme.colorScheme.onSurface,
                    pressedContainerColor = MaterialTheme.colorScheme.inverseOnSurface,
                    pressedContentColor = MaterialTheme.colorScheme.onSurface,
                ),
            ) {
                TextField(
                    modifier = Modifier
                        .focusRequester(tfFocusRequester),
                    value = textInput,
                    onValueChange = onTextInputChange,
                    singleLine = true,
                    maxLines = 1,
                    interactionSource = tfInteractionSource,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            focusManager.clearFocus()
                            onSearch()
                        }
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedTextColor = MaterialTheme.colorScheme.onSecondary,
                        cursorColor = MaterialTheme.colorScheme.onSurface,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                    placeholder = { Text(
                        text = "Поиск",
                        color = Color.Gray,
                        fontFamily = FontFamily(Font(R.font.jura_bold)),
                        fontSize = 14.sp) }
                )
            }
            Surface(
                onClick = { clearText() },
                tonalElevation = 2.dp,
                shape = ClickableSurfaceDefaults.shape(shape = JetStreamCardShape),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = MaterialTheme.colorScheme.inverseOnSurface,
                    focusedContainerColor = MaterialTheme.colorScheme.inverseOnSurface,
                    focusedContentColor = MaterialTheme.colorScheme.onSurface,
                    pressedContainerColor = MaterialTheme.colorScheme.inverseOnSurface,
                    pressedContentColor = MaterialTheme.colorScheme.onSurface,
                ),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(width = if (isTfFocused) 2.dp else 1.dp,
                            color = animateColorAsState(
                                targetValue = if (isTfFocused) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.border
                                },
                                label = ""
                            ).value,
                        ),
                        shape = JetStreamCardShape
                    ),
                ), modifier = Modifier
                    .padding(end = 30.dp)
                    .height(with(LocalDensity.current) {
                        // Converts the measured pixel height to dp using the current density.
                        textFiledHeight.height.toDp()
                    }),
            ) {
                Icon(
                    imageVector = Icons.Outlined.Clear,
                    contentDescription = null,
                    tint = Color.Gray,
                    modifier = Modifier
                        .padding(5.dp),
                )
            }
    }
}
@Composable
fun SearchContentGrid(
    tabIndex: Int,
    seriesList: LazyPagingItems<SeriesData>?,
    movieList: LazyPagingItems<MovieData>?,
    navigateToSeriesById: (String) -> Unit,
    navigateToMovieByAlphaId: (String) -> Unit
) {
    val seriesLazyGridState = rememberLazyGridState()
    val movieLazyGridState = rememberLazyGridState()
    // Each tab keeps its own grid state, so switching tabs preserves each tab's scroll position.
    val state = if (tabIndex == 0) seriesLazyGridState else movieLazyGridState
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 150.dp),
        state = state,
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .background(MaterialTheme.colorScheme.background)
            .height(450.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(Dimens.mainPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.mainPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.mainPadding),
    ) {

        if (tabIndex == 0) {
            // A null list produces no items.
            items(seriesList?.itemCount ?: 0) { index ->
                val item = seriesList?.get(index)
                // Entries whose item or id is null render nothing but still take a grid slot.
                item?.id?.let {
                    MovieOrSeriesCard(
                        item.rusTitle,
                        it,
                        item.posterUrl
                    ) { navigateToSeriesById(it) }
                }
            }
            seriesList?.apply {
                // Only the first matching load state adds a footer item. A refresh in progress
                // outranks append errors and the other states.
                when {
                    loadState.refresh is LoadState.Loading -> {
                        item{LoadingScreen()}}
                    loadState.append is LoadState.Error -> {
                        item{MovieOrSeriesCard("Refresh Error", "", "") {}}}
                    loadState.prepend is LoadState.Loading -> {
                        item{LoadingScreen()}}
                    loadState.prepend is LoadState.Error -> {
                        item{MovieOrSeriesCard("Prepend Error", "", "") {}}}
                    loadState.append is LoadState.Loading -> {
                        item{LoadingScreen()}
                    }
                }}
        } else {
            items(movieList?.itemCount ?: 0) { index ->
                val item = movieList?.get(index)
                item?.id?.let { MovieOrSeriesCard(item.rusTitle, it, item.posterUrlAlt) { navigateToMovieByAlphaId(it) } }
            }
            movieList?.apply {
                when {
                    loadState.refresh is LoadState.Loading -> {item{LoadingScreen()}}
                    loadState.append is LoadState.Error -> {item{MovieOrSeriesCard("Refresh Error", "", "") {}}}
                    loadState.prepend is LoadState.Loading -> {item{LoadingScreen()}}
                    loadState.prepend is LoadState.Error -> {item{MovieOrSeriesCard("Prepend Error", "", "") {}}}
                    loadState.append is LoadState.Loading -> {item{LoadingScreen()}}
                }}
        }
    }
}
@Composable
fun SearchScreen(
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToSeriesById: (String) -> Unit,
    searchScreenViewModel: SearchScreenViewModel = hiltViewModel()
    ) {
    // Each list stays null until the view model publishes its paging data.
    val seriesList = searchScreenViewModel.seriesList.observeAsState().value?.collectAsLazyPagingItems()
    val movieList = searchScreenViewModel.movieList.observeAsState().value?.collectAsLazyPagingItems()
    // The query text is saveable, so it survives configuration changes.
    var saveableStateHolder by rememberSaveable { mutableStateOf("") }
    val tabs = listOf("Сериалы", "Фильмы")
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    var searchJob: Job? = remember<Job?> { null }

    val kFC = LocalSoftwareKeyboardController.current

    // Runs on every tab change, including the first composition, even when the query is empty.
    LaunchedEffect(tabIndex) {
        searchScreenViewModel.searchInputChanged(saveableStateHolder, tabIndex)
    }

    var tfFocusedState by remember { mutableStateOf(true) }

    // Restarts the pending search whenever the text or the tab changes.
    LaunchedEffect(saveableStateHolder, tabIndex) {
        searchJob?.cancel()
        searchJob = launch {
            // An empty query sets tfFocusedState to true and skips the search.
            tfFocusedState = saveableStateHolder.isEmpty()
            if (!tfFocusedState) {
                searchScreenViewModel.searchInputChanged(saveableStateHolder, tabIndex)
            }
        }
    }
    val mTextFieldFR = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val movieTFInteractionSource = remember { MutableInteractionSource() }
    val isTextFieldFocused = movieTFInteractionSource.collectIsFocusedAsState()
    LazyColumn(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Before any list exists only the search bar is shown. Its onSearch only hides the
        // keyboard, because typing already triggers the search through the effect above.
        if (seriesList == null && movieList == null) {
            item {
                SearchBar(textInput = saveableStateHolder,
                    onTextInputChange = { saveableStateHolder = it }, tfFocusRequester = mTextFieldFR,
                    focusManager = focusManager,
                    tfInteractionSource = movieTFInteractionSource,
                    isTfFocused = isTextFieldFocused.value,
                    onSearch = { kFC?.hide() },
                    clearText = { saveableStateHolder = "" })}
        } else if (seriesList != null || movieList != null) {
            item {
                SearchBar(textInput = saveableStateHolder,
                    onTextInputChange = { saveableStateHolder = it },
                    tfFocusRequester = mTextFieldFR,
                    focusManager = focusManager,
                    tfInteractionSource = movieTFInteractionSource,
                    isTfFocused = isTextFieldFocused.value,
                    onSearch = {
                        kFC?.hide()
                        searchScreenViewModel.searchInputChanged(saveableStateHolder, tabIndex)
                    },
                    clearText = {
                        saveableStateHolder = ""
                    }
                )
            }
            item {
                TabRowContent(
                    tabs = tabs,
                    selectedTabIndex = tabIndex,
                    onTabSelected = {
                        tabIndex = it
                    }
                )
            }
            item {
                SearchContentGrid(
                    tabIndex = tabIndex,
                    movieList = movieList,
                    seriesList = seriesList,
                    navigateToSeriesById = navigateToSeriesById,
                    navigateToMovieByAlphaId = navigateToMovieByAlphaId
                )
            }
        }
    }
}
@Composable
fun TabRowContent(
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 15.dp, bottom = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The indicator is empty, so selection shows only through the text color and the focus
        // colors.
        TabRow(
            selectedTabIndex,
            tabs = {
                tabs.forEachIndexed { index, tab ->
                    val isSelected = index == selectedTabIndex
                    val textColor =
                        if (isSelected) MaterialTheme.colorScheme.onSecondary else Color.DarkGray
                    val colors = ButtonDefaults.colors(
                        containerColor = MaterialTheme.colorScheme.background,
                        contentColor = Color.Gray,
                        focusedContainerColor = MaterialTheme.colorScheme.onSecondary,
                        focusedContentColor = MaterialTheme.colorScheme.background,

                        pressedContainerColor = MaterialTheme.colorScheme.onSecondary,
                        pressedContentColor = MaterialTheme.colorScheme.background
                    )
                    // The selected tab's text uses onSecondary and the others use DarkGray, both
                    // provided through LocalContentColor.
                    CompositionLocalProvider(LocalContentColor provides textColor) {
                        Button(
                            shape = ButtonDefaults.shape(
                                MaterialTheme.shapes.large,
                            ),
                            colors = colors,
                            onClick = { onTabSelected(index) },
                            modifier = Modifier.requiredHeight(30.dp),
                        ) {
                            Text(
                                tab, fontFamily = FontFamily(Font(R.font.jura_bold)),
                                fontSize = 14.sp,
                                modifier = Modifier.padding(horizontal = 10.dp),
                                textAlign = TextAlign.Center,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            },
            indicator = { _, _ -> },
        )

    }

}
@Composable
fun VideoPlayerControlsIcon(
    modifier: Modifier = Modifier,
    state: VideoPlayerState,
    isControlsVisible: Boolean,
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused_ = interactionSource.collectIsFocusedAsState()

    // Focus counts only while the controls are visible. An icon that is focused while hidden never
    // triggers showControls.
    val focused = focused_.value && isControlsVisible
    // Keyed on the combined value, so showControls is called each time an icon gains focus while
    // the controls are visible.
    LaunchedEffect(focused) {
        if (isControlsVisible && focused_.value) state.showControls()
    }
    Surface(
        onClick = onClick,
        shape = CircleShape.run { ClickableSurfaceDefaults.shape(this, this, this, this, this) },
        scale = ClickableSurfaceDefaults.scale(1f, 1.05f),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.onSurface.copy(0.2f),
        ),
        modifier = modifier.size(40.dp),
        interactionSource = interactionSource,
    ) {
        Image(
            imageVector = icon,
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(Color.White),
            modifier = Modifier.padding(8.dp)
        )
    }
}
fun Task.`_access$log`(queue: TaskQueue, message: String) {
    // The padded message and the whole string are built before logger.fine is called, on every
    // call. "%-22s" left-aligns the message in 22 columns.
    TaskRunner.logger.fine("${queue.name} " +
            "${String.format("%-22s", message)}: ${name}")
}
fun checkNotNullFromProvides(instance: Any?) {
    if (instance == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
@Throws(IOException::class)
fun StringBuilder.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
    // transform takes priority over the type checks. The CharSequence? branch also catches null,
    // which StringBuilder appends as "null". Without the Char branch, a Char would fall through to
    // toString; this branch appends it as a character instead.
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
/**
 * Formats a nanosecond span with the nearest unit, rounding half away from zero. The limits sit at
 * 999.5 of the smaller unit so a value that would round to 1000 moves up a unit instead: 999_499
 * ns gives "999 µs" and 999_500 ns gives "1 ms".
 */
fun formatDuration(ns: Long): String {
    val s = when {
        // Long division truncates toward zero, so the negative branches subtract half a unit to
        // round away from zero. For example, -1_500_000_000 becomes -2_000_000_000 / 1_000_000_000
        // = -2, giving "-2 s ".
        ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0 -> "${(ns - 500) / 1_000} \u00b5s"
        ns < 999_500 -> "${(ns + 500) / 1_000} \u00b5s"
        ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    // "%6s" pads on the left to six columns. The seconds strings carry a trailing space so "s " is
    // two characters wide, like "ms" and "µs". For example, 1_500_000 ns becomes (1_500_000 +
    // 500_000) / 1_000_000 = 2, which prints as "  2 ms".
    return java.lang.String.format("%6s", s)
}
/**
 * Only ContinuationImpl instances can be intercepted. Any other continuation is returned
 * unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
/**
 * Parses the "Cache-Control" and "Pragma" headers into a [CacheControl].
 */
fun parse(headers: Headers): CacheControl {
    var noCache = false
    var noStore = false
    // -1 marks a numeric directive that was absent. If a directive repeats, the last occurrence
    // wins, while boolean flags stay true once set.
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    // max-stale passes Integer.MAX_VALUE as its fallback to toNonNegativeInt, where the other
    // numeric directives pass -1.
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true
    var headerValue: String? = null

    for (i in 0 until headers.size) {
        val name = headers.name(i)
        val value = headers.value(i)

        // Header names are compared case-insensitively, as HTTP requires.
        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue != null) {
                // Multiple cache-control headers means we can't use the raw value.
                canUseHeaderValue = false
            } else {
                headerValue = value
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            // Might specify additional cache-control params. We invalidate just in case.
            canUseHeaderValue = false
        } else {
            continue
        }

        // Splits the value into directives ending at '=', ',' or ';'. "max-age=60, private" yields
        // ("max-age", "60") and then ("private", null), because the surrounding spaces are
        // trimmed. Directives that match no name in the when below are ignored.
        var pos = 0
        while (pos < value.length) {
            val tokenStart = pos
            while (pos < value.length && value[pos] !in "=,;") pos++
            val directive = value.substring(tokenStart, pos).trim()
            val parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // At the end of the value this moves pos one past the length, which also ends the
                // outer loop.
                pos++ // consume ',' or ';' (if necessary)
                parameter = null
            } else {
                pos++ // consume '='
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) pos++

                if (pos < value.length && value[pos] == '\"') {
                    // quoted string
                    pos++ // consume '"' open quote
                    val parameterStart = pos
                    pos = value.indexOf('"', pos)
                    // A quoted parameter is taken exactly as written between the quotes and is not
                    // trimmed.
                    parameter = value.substring(parameterStart, pos)
                    pos++ // consume '"' close quote (if necessary)
                } else {
                    // unquoted string
                    val parameterStart = pos
                    // An unquoted parameter stops at ',' or ';' and is trimmed, so "max-age= 60
                    // ;x" yields "60".
                    while (pos < value.length && value[pos] !in ",;") pos++
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) ->
                    maxAgeSeconds = parameter.toNonNegativeInt(-1)
                "s-maxage".equals(directive, ignoreCase = true) ->
                    sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) ->
                    maxStaleSeconds = parameter.toNonNegativeInt(Integer.MAX_VALUE)
                "min-fresh".equals(directive, ignoreCase = true) ->
                    minFreshSeconds = parameter.toNonNegativeInt(-1)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
            }
        }
    }

    if (!canUseHeaderValue) {
        headerValue = null
    }
    return CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
        mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue)
}
fun <T : Any> PolymorphicSerializer<T>.findPolymorphicSerializer(
    encoder: StreamingJsonEncoder,
    value: T
) {
    encoder.serializersModule.getPolymorphic(baseClass, value)
    // No serializer is taken from the lookup, so the subtype is always reported as not registered.
    val actualClass = value::class
    // simpleName is null for anonymous and local classes, so toString is used as the fallback
    // name.
    throwSubtypeNotRegistered(actualClass.simpleName ?: actualClass.toString(), baseClass)
}
fun <T : Any> PolymorphicSerializer<T>.findPolymorphicSerializer(
    decoder: CompositeDecoder,
    klassName: String?
) {
    decoder.serializersModule.getPolymorphic(baseClass, klassName)
    // No serializer is taken from the lookup, so the subtype is always reported as not registered.
    throwSubtypeNotRegistered(klassName, baseClass)
}
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // A compiled suspend lambda already extends BaseContinuationImpl, so it can build its own
    // continuation bound to the receiver and completion.
    if (this is BaseContinuationImpl) return create(receiver, completion)
    val block = this as Function2<R, Continuation<T>, Any?>
    val context = completion.context
    // The first resume runs the block, the second one hands its result back to the completion.
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        // The label is advanced before the block runs, so the resume that follows
                        // a suspension lands in state 1. A third resume reaches the error branch.
                        label = 1
                        // A failure passed to the first resume is rethrown here, before the block
                        // ever runs.
                        result.getOrThrow()
                        block.invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        // The block's result, or its exception, passes straight through to the
                        // completion.
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        } as Continuation<Unit>
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        block.invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        } as Continuation<Unit>
}
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).wrapWithContinuationImpl(
    receiver: R,
    completion: Continuation<T>
): Any? {
    val context = completion.context
    // Gives the block a continuation it can suspend on, which passes the result through.
    val continuation: BaseContinuationImpl = if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
    // The block runs immediately on the caller's thread. Its direct return value, either the
    // result or the suspension marker, is handed back to the caller.
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation as Continuation<T>)
}
