/*
 * Turns search text into paged result flows for the search screen. searchInputChanged picks series
 * or movies by tab, and each search publishes a new cached pager through LiveData, which the
 * screen collects.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renbetia.androidtv.data.paging.pagedList
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.searchMovie
import com.renbetia.androidtv.data.repository.searchSeries
import com.renbetia.androidtv.model.MovieData
import com.renbetia.androidtv.model.SeriesData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Search results as paged flows, published once a search of that kind has run: series carry their
 * id, movies their alpha id, for the page routes.
 */
@HiltViewModel
class SearchScreenViewModel @Inject constructor(private val repository: SakhCastRepository) : ViewModel() {
    /**
     * Each search replaces the whole flow, so observers must switch to the new flow instead of
     * expecting fresh pages on the old one.
     */
    private val _seriesList = MutableLiveData<Flow<PagingData<SeriesData>>>()
    val seriesList: LiveData<Flow<PagingData<SeriesData>>> = _seriesList
    private val _movieList = MutableLiveData<Flow<PagingData<MovieData>>>()
    val movieList: LiveData<Flow<PagingData<MovieData>>> = _movieList

    /** Searches series on tab 0 and movies on any other tab; an empty text searches nothing. */
    fun searchInputChanged(text: String, tabIndex: Int) {
        // Clearing the field therefore leaves the last results in place.
        if (text.isEmpty()) return
        if (tabIndex == 0) searchSeries(text) else searchMovies(text)
    }

    fun searchSeries(text: String) {
        // Pages load on the repository's IO dispatcher. A null response or a null item list yields
        // null for that page, and numeric ids become strings for SeriesData.
        _seriesList.value = pagedList(repository.ioDispatcher) { page ->
            repository.searchSeries(page, text)?.items?.map { SeriesData(it.id.toString(), it.name, it.coverAlt) }
        }.cachedIn(viewModelScope)
    }

    fun searchMovies(text: String) {
        // Movies keep idAlpha unchanged, and cachedIn ties the loaded pages to viewModelScope.
        _movieList.value = pagedList(repository.ioDispatcher) { page ->
            repository.searchMovie(page, text)?.items?.map { MovieData(it.idAlpha, it.ruTitle, it.posterAlt) }
        }.cachedIn(viewModelScope)
    }
}
