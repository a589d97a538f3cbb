/*
 * Loads one page of favorite movies of the given kind. The fixed "favorites" string and 40 are
 * sent with every call, and only page and kind vary.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.MovieList

suspend fun SakhCastRepository.getMovieFavorites(page: Int, kind: String): MovieList? {
    return try {
        val response = apiService.getMovieFavorites("favorites", page, 40, kind).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMovieFavorites")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
