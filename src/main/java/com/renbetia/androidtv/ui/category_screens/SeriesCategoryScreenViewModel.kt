/*
 * Builds the paged series list for a category screen. The category id string picks one repository
 * query, and pagedList runs that query page by page on the repository's ioDispatcher. The result
 * is cached in viewModelScope so the loaded pages outlive recomposition.
 */
package com.renbetia.androidtv.ui.category_screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renbetia.androidtv.Genres
import com.renbetia.androidtv.data.paging.pagedList
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.getSeriesFavorites
import com.renbetia.androidtv.data.repository.getSeriesListByCategoryName
import com.renbetia.androidtv.data.repository.getSeriesListByCompany
import com.renbetia.androidtv.data.repository.getSeriesListByGenre
import com.renbetia.androidtv.model.SeriesCard
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SeriesCategoryScreenViewModel @Inject constructor(private val repository: SakhCastRepository) : ViewModel() {

    /**
     * The series of a category, page after page. categoryId selects the list: "favorites_<kind>"
     * the favorites of that kind, "company_<id>" a company, a key of Genres.seriesGenresMap the
     * genre it maps to, anything else a category name.
     */
    fun series(categoryId: String): Flow<PagingData<SeriesCard>> = pagedList(repository.ioDispatcher) { page ->
        val genre = (Genres.seriesGenresMap as Map<*, *>)[categoryId] as String?
        when {
            categoryId.startsWith("favorites_") -> repository.getSeriesFavorites(page, categoryId.removePrefix("favorites_"))
            // Both prefixed branches pass the page before the stripped id; for example,
            // "company_12" sends the page and "12".
            categoryId.startsWith("company_") -> repository.getSeriesListByCompany(page, categoryId.removePrefix("company_"))
            // Unlike the movie lookup, there is no numeric check here: an id that is not a key of
            // seriesGenresMap, even "28", goes to the category-name query.
            genre != null -> repository.getSeriesListByGenre(page, genre)
            else -> repository.getSeriesListByCategoryName(categoryId, page)
        }?.items
    }.cachedIn(viewModelScope)
}
