/*
 * Loads one page of movies for the given genre id string, with 40 fixed after the page. Any
 * exception is reported and turned into null.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.MovieList

suspend fun SakhCastRepository.getMoviesListByGenreId(genresId: String, page: Int): MovieList? {
    return try {
        val response = apiService.getMoviesListByGenreId(genresId, page, 40).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMoviesListByGenreId")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
