/*
 * Loads one page of movies tied to a person id. The argument order here is page, 40, then the id,
 * unlike the genre and company calls.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.MovieList

suspend fun SakhCastRepository.getMoviesListByPersonId(page: Int, personId: String): MovieList? {
    return try {
        val response = apiService.getMoviesListByPersonId(page, 40, personId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMoviesListByPersonId")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
