/*
 * Builds the paged movie list for a category screen. The category id string picks one repository
 * query, and pagedList runs that query page by page on the repository's ioDispatcher. The result
 * is cached in viewModelScope, so the pages survive recomposition and configuration changes.
 */
package com.renbetia.androidtv.ui.category_screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renbetia.androidtv.Genres
import com.renbetia.androidtv.data.paging.pagedList
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.getMovieFavorites
import com.renbetia.androidtv.data.repository.getMoviesListByCompanyId
import com.renbetia.androidtv.data.repository.getMoviesListByGenreId
import com.renbetia.androidtv.data.repository.getMoviesListByPersonId
import com.renbetia.androidtv.data.repository.getMoviesListBySortField
import com.renbetia.androidtv.model.MovieCard
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MovieCategoryScreenViewModel @Inject constructor(private val repository: SakhCastRepository) : ViewModel() {

    /**
     * The movies of a category, page after page. categoryId selects the list: "favorites_<kind>"
     * the favorites of that kind, "company_<id>" a company, "person_<id>" a person, a number or
     * a key of Genres.movieGenresMap a genre, anything else a sort field.
     */
    fun movies(categoryId: String): Flow<PagingData<MovieCard>> = pagedList(repository.ioDispatcher) { page ->
        val genreId = (Genres.movieGenresMap as Map<*, *>)[categoryId] as String? ?: categoryId.takeIf { it.toIntOrNull() != null }
        when {
            // Prefixes are checked before the genre id, so "company_7" uses the company query even
            // though genreId is computed first.
            categoryId.startsWith("favorites_") -> repository.getMovieFavorites(page, categoryId.removePrefix("favorites_"))
            categoryId.startsWith("company_") -> repository.getMoviesListByCompanyId(categoryId.removePrefix("company_"), page)
            categoryId.startsWith("person_") -> repository.getMoviesListByPersonId(page, categoryId.removePrefix("person_"))
            // A key of movieGenresMap sends its mapped value, a bare number such as "28" is sent
            // as it is, and any other text becomes a sort field; a null response gives null items
            // to pagedList.
            genreId != null -> repository.getMoviesListByGenreId(genreId, page)
            else -> repository.getMoviesListBySortField(categoryId, page)
        }?.items
    }.cachedIn(viewModelScope)
}
