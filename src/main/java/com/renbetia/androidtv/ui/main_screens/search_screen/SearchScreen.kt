/*
 * Builds the search screen: a query field with a clear button, a two-tab row for series and
 * movies, and a paged grid of results. SearchScreen keeps the query text and the tab index in
 * saveable state and passes them to SearchBar and TabRowContent as values with change callbacks.
 * LaunchedEffect blocks keyed on those values call searchInputChanged on the view model. The view
 * model publishes paging data through seriesList and movieList; once either exists,
 * SearchContentGrid shows the current tab's list with one footer item for its load state. Result
 * clicks go straight to the navigation callbacks.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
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
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.R
import com.renbetia.androidtv.model.MovieData
import com.renbetia.androidtv.model.SeriesData
import com.renbetia.androidtv.ui.general.LoadingScreen
import com.renbetia.androidtv.ui.general.MovieOrSeriesCard
import com.renbetia.androidtv.ui.main_screens.search_screen.SearchScreenViewModel
import com.renbetia.androidtv.ui.theme.JetStreamCardShape
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Draws the search field and its clear button without holding the query itself. The caller passes
 * the text, reacts to each change through onTextInputChange, and supplies the focus requester,
 * interaction source and focus flag the field uses. Clicking the field's surface moves focus into
 * the TextField through tfFocusRequester.
 */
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
    // weight(1f) gives the field all the width left over after the clear button, and the 30 dp
    // paddings on the outer sides keep the pair centred.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(fraction = 1f),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
            // onSizeChanged comes after the paddings, so it records the surface's own size. Only
            // the height is used, by the clear button.
            Surface(
                onClick = { tfFocusRequester.requestFocus() },
                modifier = Modifier
                    .padding(start = 30.dp)
                    .padding(end = 8.dp)
                    .weight(1f)
                    .onSizeChanged {
                        // Writing this state recomposes SearchBar, so the clear button takes the
                        // new height one pass after the field has been measured.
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
                                    // animateColorAsState fades the outline between primary and
                                    // border when isTfFocused flips, instead of switching at once.
                                    // The width jumps from 1 to 2 dp without animation.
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
                // The focusRequester modifier ties the field to tfFocusRequester, and
                // tfInteractionSource reports its focus back to the caller as isTfFocused.
                // singleLine with ImeAction.Search puts a Search key on the keyboard, and pressing
                // it clears focus before onSearch runs. All container and indicator colors are
                // transparent, so only the Surface's background and border frame the field.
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
            // The clear button only calls clearText. Its height is the measured field height
            // converted to dp, so the button has zero height until the field has been laid out
            // once.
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
                // The icon has no content description and a grey tint. The 5 dp padding keeps it
                // away from the button's edges.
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

/**
 * Shows the paged results for one tab: tabIndex 0 selects the series list, and any other value
 * selects the movie list. Each list adds its items and then at most one footer item, chosen from
 * its load states.
 */
@Composable
fun SearchContentGrid(
    tabIndex: Int,
    seriesList: LazyPagingItems<SeriesData>?,
    movieList: LazyPagingItems<MovieData>?,
    navigateToSeriesById: (String) -> Unit,
    navigateToMovieByAlphaId: (String) -> Unit
) {
    // Both states are created on every call, whichever tab is shown, so the remember slots keep
    // the same order and neither scroll position is lost.
    val seriesLazyGridState = rememberLazyGridState()
    val movieLazyGridState = rememberLazyGridState()
    // Each tab keeps its own grid state, so switching tabs preserves each tab's scroll position.
    val state = if (tabIndex == 0) seriesLazyGridState else movieLazyGridState
    // The grid sits inside a LazyColumn item, where a vertically scrolling grid cannot be measured
    // with unbounded height, so its height is fixed at 450 dp. Adaptive fits as many columns of at
    // least 150 dp as the width allows and stretches them to fill it. Ignoring spacing, 640 dp
    // gives 4 columns of 160 dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 150.dp),
        state = state,
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 0.dp)
            .background(MaterialTheme.colorScheme.background)
            .height(450.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(Dimens.mainPadding.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.mainPadding.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.mainPadding.dp),
    ) {

        if (tabIndex == 0) {
            // A null list produces no items.
            items(seriesList?.itemCount ?: 0) { index ->
                val item = seriesList?.get(index)
                // Entries whose item or id is null render nothing but still take a grid slot.
                item?.id?.let {
                    // The card gets rusTitle, the non-null id and posterUrl, and its click sends
                    // that same id to navigateToSeriesById.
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
                    // A refresh in progress adds a LoadingScreen after the current items. For
                    // example, refresh Loading together with append Error shows only this loading
                    // item.
                    loadState.refresh is LoadState.Loading -> {
                        item{LoadingScreen()}}
                    // Either error shows a card titled "Refresh Error" with an empty id, an empty
                    // poster and a click that does nothing. The label is the same when only append
                    // failed.
                    loadState.refresh is LoadState.Error || loadState.append is LoadState.Error -> {
                        item{MovieOrSeriesCard("Refresh Error", "", "") {}}}
                    // Prepend states are checked only when refresh is neither loading nor failed
                    // and append has not failed.
                    loadState.prepend is LoadState.Loading -> {
                        item{LoadingScreen()}}
                    loadState.prepend is LoadState.Error -> {
                        item{MovieOrSeriesCard("Prepend Error", "", "") {}}}
                    // Append loading is checked last, so the spinner at the end of the grid
                    // appears only while none of the earlier states apply.
                    loadState.append is LoadState.Loading -> {
                        item{LoadingScreen()}
                    }
                }}
        } else {
            // Movies use posterUrlAlt as the image, and the click sends the id to
            // navigateToMovieByAlphaId.
            items(movieList?.itemCount ?: 0) { index ->
                val item = movieList?.get(index)
                item?.id?.let { MovieOrSeriesCard(item.rusTitle, it, item.posterUrlAlt) { navigateToMovieByAlphaId(it) } }
            }
            movieList?.apply {
                when {
                    // This is the same ladder as for series, in the same order, so both tabs show
                    // the same footer for the same load state.
                    loadState.refresh is LoadState.Loading -> {item{LoadingScreen()}}
                    loadState.refresh is LoadState.Error || loadState.append is LoadState.Error -> {item{MovieOrSeriesCard("Refresh Error", "", "") {}}}
                    loadState.prepend is LoadState.Loading -> {item{LoadingScreen()}}
                    loadState.prepend is LoadState.Error -> {item{MovieOrSeriesCard("Prepend Error", "", "") {}}}
                    loadState.append is LoadState.Loading -> {item{LoadingScreen()}}
                }}
        }
    }
}

/**
 * Holds the query text and the selected tab, passes them to SearchBar and TabRowContent, and
 * starts searches in the view model when either changes. By default the view model comes from
 * hiltViewModel(), taken from the current ViewModelStoreOwner.
 */
@Composable
fun SearchScreen(
    navigateToMovieByAlphaId: (String) -> Unit,
    navigateToSeriesById: (String) -> Unit,
    searchScreenViewModel: SearchScreenViewModel = hiltViewModel()
    ) {
    // Each list stays null until the view model publishes its paging data.
    val seriesList = searchScreenViewModel.seriesList.observeAsState().value?.collectAsLazyPagingItems()
    // collectAsLazyPagingItems is called on whatever the LiveData currently holds, so a new value
    // from the view model gives the grid a new LazyPagingItems.
    val movieList = searchScreenViewModel.movieList.observeAsState().value?.collectAsLazyPagingItems()
    // The query text is saveable, so it survives configuration changes.
    var saveableStateHolder by rememberSaveable { mutableStateOf("") }
    // Index 0 is the series tab and index 1 the movie tab, matching the tabIndex == 0 test in
    // SearchContentGrid.
    val tabs = listOf("Сериалы", "Фильмы")
    // Saved across configuration changes, and starts on the series tab.
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    var searchJob: Job? = remember<Job?> { null }

    // The controller can be null, and the ?. calls below then skip hiding the keyboard.
    val kFC = LocalSoftwareKeyboardController.current

    // Runs on every tab change, including the first composition, even when the query is empty.
    LaunchedEffect(tabIndex) {
        // Passes the current query together with the new tab index, so the view model gets the
        // same text for the other tab.
        searchScreenViewModel.searchInputChanged(saveableStateHolder, tabIndex)
    }

    var tfFocusedState by remember { mutableStateOf(true) }

    // Restarts the pending search whenever the text or the tab changes.
    LaunchedEffect(saveableStateHolder, tabIndex) {
        searchJob?.cancel()
        searchJob = launch {
            // An empty query sets tfFocusedState to true and skips the search.
            tfFocusedState = saveableStateHolder.isEmpty()
            // Clearing the field makes no call from this effect, so no request is made for an
            // empty query. Any non-empty text, even a single letter, is passed to
            // searchInputChanged.
            if (!tfFocusedState) {
                searchScreenViewModel.searchInputChanged(saveableStateHolder, tabIndex)
            }
        }
    }
    // Remembered so the TextField and the surface click share one FocusRequester across
    // recompositions.
    val mTextFieldFR = remember { FocusRequester() }
    // SearchBar clears focus through this manager when the keyboard's Search action fires.
    val focusManager = LocalFocusManager.current
    val movieTFInteractionSource = remember { MutableInteractionSource() }
    // collectIsFocusedAsState turns the field's focus interactions into a Boolean state, which
    // drives both outline animations in SearchBar.
    val isTextFieldFocused = movieTFInteractionSource.collectIsFocusedAsState()
    // The whole screen is one LazyColumn, so the search bar, the tabs and the grid scroll together
    // as its items.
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
                // In this layout the keyboard's Search action also calls searchInputChanged
                // directly. It therefore searches again even when the text and tab are unchanged
                // and the effects would not run.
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
                // Selecting a tab writes tabIndex, which restarts both LaunchedEffect blocks keyed
                // on it.
                TabRowContent(
                    tabs = tabs,
                    selectedTabIndex = tabIndex,
                    onTabSelected = {
                        tabIndex = it
                    }
                )
            }
            item {
                // The grid receives both lists and chooses one itself by tabIndex.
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

/**
 * Lays out the tabs as tv Buttons inside a TabRow. Selection changes only when a button is
 * clicked, because onTabSelected is called only from onClick. The caller stores the index and
 * passes it back as selectedTabIndex.
 */
@Composable
fun TabRowContent(
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    // The box centres the tab row across the full width, with 15 dp of padding above and 10 dp
    // below.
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
                    // A focused or pressed button swaps its colors to background-colored text on
                    // onSecondary, so the focused tab shows as a filled button.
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
                        // requiredHeight forces exactly 30 dp even if the parent allows more or
                        // less. The shape is the theme's large shape.
                        Button(
                            shape = ButtonDefaults.shape(
                                MaterialTheme.shapes.large,
                            ),
                            colors = colors,
                            onClick = { onTabSelected(index) },
                            modifier = Modifier.requiredHeight(30.dp),
                        ) {
                            // lineHeight equals fontSize at 14 sp, so the label adds no extra line
                            // spacing inside the 30 dp button.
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
