/*
 * Loads one page of favorite series of the given kind, sending the fixed "favorites" string and
 * 40. It mirrors getMovieFavorites but decodes a SeriesList.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.SeriesList

suspend fun SakhCastRepository.getSeriesFavorites(page: Int, kind: String): SeriesList? {
    return try {
        val response = apiService.getSeriesFavorites("favorites", page, 40, kind).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSeriesFavorites")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
