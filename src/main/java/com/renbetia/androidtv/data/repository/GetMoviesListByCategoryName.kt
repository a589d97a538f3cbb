/*
 * Fetches a movie list with the fixed arguments "all", 0 and 40. Despite the name, it takes no
 * category from the caller.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.MovieList

suspend fun SakhCastRepository.getMoviesListByCategoryName(): MovieList? {
    return try {
        val response = apiService.getMoviesByCategoryName("all", 0, 40).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMoviesListByCategoryName")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
