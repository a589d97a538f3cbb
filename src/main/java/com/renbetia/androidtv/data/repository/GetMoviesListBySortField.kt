/*
 * Loads one page of movies ordered by the caller's sort field, passing 40 after the page. An HTTP
 * error, an empty body or an exception all give null.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.MovieList

suspend fun SakhCastRepository.getMoviesListBySortField(sortField: String, page: Int): MovieList? {
    return try {
        val response = apiService.getMoviesListBySortField(sortField, page, 40).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMoviesListBySortField")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
