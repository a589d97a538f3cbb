/*
 * Loads one page of movies for a company id, sending the fixed "Movie.sort" string first and 40
 * after the page number. Failures yield null.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.MovieList

suspend fun SakhCastRepository.getMoviesListByCompanyId(companyId: String, page: Int): MovieList? {
    return try {
        val response = apiService.getMoviesListByCompanyId("Movie.sort", companyId, page, 40).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMoviesListByCompanyId")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
