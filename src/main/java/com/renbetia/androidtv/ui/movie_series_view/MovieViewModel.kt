/*
 * Loads one movie and its saved watch position through the repository on its IO dispatcher, and
 * publishes them as LiveData and a StateFlow. A favorite change reads the current MovieState,
 * picks the repository call from the requested kind and the known favorite flag, and writes a
 * copied state back only when the server reports success. getMovie has to run first, because
 * changeFavoriteStatus does nothing until a movie with an alpha id is loaded.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.changeMovieFavoritesType
import com.renbetia.androidtv.data.repository.deleteMovieFromFavorites
import com.renbetia.androidtv.data.repository.getMovieByAlphaId
import com.renbetia.androidtv.data.repository.getMoviePosition
import com.renbetia.androidtv.data.repository.putMovieInFavorites
import com.renbetia.androidtv.model.Movie
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class MovieViewModel @Inject constructor(
    private val sakhCastRepository: SakhCastRepository
) : ViewModel() {

    // isFavorite stays null until a movie has loaded.
    data class MovieState(
        val movie: Movie? = null,
        val isLoading: Boolean = false,
        val isFavorite: Boolean? = null
    )

    private val _movieState = MutableLiveData(MovieState())
    val movieState: LiveData<MovieState> = _movieState

    // The saved watch position in seconds, 0 when there is none.
    private val _position = MutableStateFlow(0)
    val position: StateFlow<Int> = _position.asStateFlow()

    /**
     * Each call replaces the whole state. It sets isLoading, then sets the fetched movie with
     * isFavorite derived from its favorite kind. A null movie ends with isFavorite false, not
     * null.
     */
    fun getMovie(id: String) {
        viewModelScope.launch {
            _movieState.value = MovieState(isLoading = true)
            val movie = withContext(sakhCastRepository.ioDispatcher) { sakhCastRepository.getMovieByAlphaId(id) }
            _movieState.value = MovieState(movie, false, movie?.userFavourite?.favKind != null)
        }
    }

    fun getFullMovieWithRecommendations(alphaId: String) = getMovie(alphaId)

    fun getPosition(id: String) {
        viewModelScope.launch {
            // A null position from the repository becomes 0, so the flow never holds null.
            _position.value = withContext(sakhCastRepository.ioDispatcher) { sakhCastRepository.getMoviePosition(id) } ?: 0
        }
    }

    fun getMoviePosition(alphaId: String) = getPosition(alphaId)

    // kind is "will", "watched" or "delete"; a movie already in favorites changes its kind.
    fun changeFavoriteStatus(kind: String) {
        // The guards read the state before launching, so with no state, no movie or no idAlpha the
        // call does nothing. The copy made on success starts from this captured state.
        val state = _movieState.value ?: return
        val movie = state.movie ?: return
        val alphaId = movie.idAlpha ?: return
        viewModelScope.launch {
            val result = withContext(sakhCastRepository.ioDispatcher) {
                when {
                    kind == "delete" -> sakhCastRepository.deleteMovieFromFavorites(alphaId)
                    state.isFavorite == true -> sakhCastRepository.changeMovieFavoritesType(alphaId, kind)
                    else -> sakhCastRepository.putMovieInFavorites(alphaId, kind)
                }
            }
            // A null or false result leaves the state as it was. For example, "will" on a movie
            // that is not a favorite calls putMovieInFavorites, and on success sets favKind "will"
            // and isFavorite true.
            if (result?.result == true) {
                val favKind = kind.takeIf { it != "delete" }
                _movieState.value = state.copy(
                    movie = movie.copy(userFavourite = movie.userFavourite.copy(favKind = favKind, isFav = favKind != null)),
                    isFavorite = favKind != null
                )
            }
        }
    }
}
