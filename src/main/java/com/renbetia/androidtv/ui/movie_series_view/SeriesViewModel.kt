/*
 * Holds the state of one series screen in a StateFlow and fills it from the repository.
 * getFullSeries sets a loading flag and loads on the repository's IO dispatcher, while
 * updateSeriesInfo reloads without the flag or a dispatcher switch. On success, both replace the
 * whole state. On failure, they keep the old series and add an error message, and in either case
 * they then mark the episodes that hold the user's last watched media. onFavoriteButtonPushed adds
 * or removes the current series from favorites, and changes isFavorite only when the call reports
 * success. All three launch in viewModelScope, so overlapping calls can finish in any order.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.addSeriesInFavorites
import com.renbetia.androidtv.data.repository.getSeriesById
import com.renbetia.androidtv.data.repository.removeSeriesFromFavorites
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.renbetia.androidtv.model.FavoritesRequest
import com.renbetia.androidtv.model.Series
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SeriesViewModel @Inject constructor(
    val sakhCastRepository: SakhCastRepository
): ViewModel() {
    /**
     * A snapshot the screen renders. isFavorite is derived from userFavoriteInSeries being
     * non-null at load time, and after that only favorite actions change it.
     */
    data class SeriesState(
        val series: Series? = null,
        val isFavorite: Boolean = false,
        val isLoading: Boolean = false,
        val error: String? = null
    )

    /**
     * Only this class writes the mutable flow, and observers get the read-only view below.
     */
    private val _seriesState = MutableStateFlow(SeriesState())
    val seriesState: StateFlow<SeriesState> = _seriesState.asStateFlow()

    fun getFullSeries(seriesId: Int?){
        viewModelScope.launch {
            try {
                // copy keeps any earlier series and error while loading, so an old error stays
                // visible until a load succeeds.
                _seriesState.update { it.copy(isLoading = true) }
                // A null id or a series that does not load throws here, and the catch below turns
                // that into the error state instead of a crash.
                val fullSeries = withContext(sakhCastRepository.ioDispatcher) { sakhCastRepository.getSeriesById(seriesId!!) }!!
                _seriesState.update {
                    SeriesState(
                        series = fullSeries,
                        isFavorite = fullSeries?.userFavoriteInSeries != null,
                        isLoading = false,
                        error = null
                    )
                }
            } catch (e: Exception) {
                // copy keeps the previously loaded series, so a failed reload leaves the old data
                // on screen along with the message.
                _seriesState.update { it.copy(
                    isLoading = false,
                    error = "Не удалось загрузить данные о сериале"
                ) }
            } finally {
                // Flag the episodes that contain the user's last watched media
                if (seriesState.value.series != null) {
                    // The finally block runs after failure as well, so it re-flags whatever series
                    // is still in state. Flags are written onto the episode objects in place: with
                    // userLastMediaId 42, an episode whose medias include id 42 gets true, and
                    // every other episode gets false.
                    val series = seriesState.value.series
                    val lastMediaId = series?.userLastMediaId
                    series?.seasons?.forEach { season ->
                        season.episodes.forEach { episode ->
                            episode.isLastWatched = episode.medias.any { media ->
                                media.id == lastMediaId
                            }
                        }
                    }
                    // StateFlow drops a value equal to the current one, so this update may emit
                    // nothing, but the flags are already visible through the shared objects.
                    _seriesState.update { it.copy(
                        series = series
                    ) }
                }
            }
        }
    }

    /**
     * A null result is stored as the series rather than raising an error, and isLoading is never
     * set to true here.
     */
    fun updateSeriesInfo(seriesId: Int){
        viewModelScope.launch {
            try {
                val fullSeries = sakhCastRepository.getSeriesById(seriesId)
                _seriesState.update {
                    SeriesState(
                        series = fullSeries,
                        isFavorite = fullSeries?.userFavoriteInSeries != null,
                        isLoading = false,
                        error = null
                    )
                }
            } catch (e: Exception) {
                _seriesState.update { it.copy(
                    isLoading = false,
                    error = "Не удалось загрузить данные о сериале"
                ) }
            } finally {
                // Flag the episodes that contain the user's last watched media
                if (seriesState.value.series != null) {
                    val series = seriesState.value.series
                    val lastMediaId = series?.userLastMediaId
                    series?.seasons?.forEach { season ->
                        season.episodes.forEach { episode ->
                            episode.isLastWatched = episode.medias.any { media ->
                                media.id == lastMediaId
                            }
                        }
                    }
                    _seriesState.update { it.copy(
                        series = series
                    ) }
                }
            }
        }
    }

    fun onFavoriteButtonPushed(
        kind: String,
        voicesList: List<String>
    ){
        viewModelScope.launch {
            try {
                val favoritesRequest = FavoritesRequest(
                    kind,
                    voices = voicesList,
                )
                // If no series is loaded, the id falls back to 0 and the request is still sent.
                val seriesId = seriesState.value.series?.id ?: 0
                // Only the kind "delete" removes the series, and any other kind adds it with the
                // given voices. Removal counts only when the result is exactly true, so null or
                // false leaves isFavorite unchanged.
                if(kind == "delete"){
                    if(withContext(sakhCastRepository.ioDispatcher) { sakhCastRepository.removeSeriesFromFavorites(seriesId) } == true){
                        _seriesState.update { it.copy(
                            isFavorite = false)
                        }
                    }
                }
                else{
                    // Any non-null response counts as added.
                    if(withContext(sakhCastRepository.ioDispatcher) { sakhCastRepository.addSeriesInFavorites(seriesId, favoritesRequest) } != null){
                        _seriesState.update { it.copy(
                            isFavorite = true)
                        }
                    }
                }
            }
            catch (e: Exception){
                // isFavorite is left as it was, so the button keeps its previous state.
                _seriesState.update { it.copy(
                    error = "Не удалось обновить статус избранного"
                ) }
            }
        }
    }
}
