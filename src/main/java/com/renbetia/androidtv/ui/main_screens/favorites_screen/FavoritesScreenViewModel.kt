/*
 * Loads six favorites lists, two movie kinds and four series kinds, from the repository into one
 * state flow. updateAllContent fetches everything on the I/O dispatcher and swaps all the lists in
 * with a single update. getAllContent then sets isLoading to false, and nothing here ever sets it
 * to true.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.lifecycle.ViewModel
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.getMovieFavorites
import com.renbetia.androidtv.data.repository.getSeriesFavorites
import com.renbetia.androidtv.model.MovieList
import com.renbetia.androidtv.model.SeriesList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

@HiltViewModel
class FavoritesScreenViewModel @Inject constructor(
    private val sakhCastRepository: SakhCastRepository
) : ViewModel() {

    /**
     * Every list is nullable: null means not loaded yet, which the screen tells apart from an
     * empty list.
     */
    data class FavoritesScreenState(
        val isLoading: Boolean = false,
        val movieCardsWillWatch: MovieList? = null,
        val movieCardsWatched: MovieList? = null,
        val seriesWatching: SeriesList? = null,
        val seriesWillWatch: SeriesList? = null,
        val seriesWatched: SeriesList? = null,
        val seriesStopped: SeriesList? = null
    )

    /**
     * Exposed as a MutableStateFlow, which the screen collects directly.
     */
    val _favoritesScreenState = MutableStateFlow(FavoritesScreenState())

    suspend fun getAllContent() {
        updateAllContent()
        _favoritesScreenState.update { it.copy(isLoading = false) }
    }

    // The first page (40 titles) of each kind.
    suspend fun updateAllContent() = withContext(sakhCastRepository.ioDispatcher) {
        // The six requests run one after another, and the state changes only once, after all of
        // them return. A collector never sees some lists new and others old.
        val loaded = FavoritesScreenState(
            movieCardsWillWatch = sakhCastRepository.getMovieFavorites(0, "will"),
            movieCardsWatched = sakhCastRepository.getMovieFavorites(0, "watched"),
            seriesWatching = sakhCastRepository.getSeriesFavorites(0, "watching"),
            seriesWillWatch = sakhCastRepository.getSeriesFavorites(0, "will"),
            seriesWatched = sakhCastRepository.getSeriesFavorites(0, "watched"),
            seriesStopped = sakhCastRepository.getSeriesFavorites(0, "stopped")
        )
        // The current isLoading is kept while the lists are swapped, so a reload does not change
        // the loading flag.
        _favoritesScreenState.update { loaded.copy(isLoading = it.isLoading) }
    }
}
