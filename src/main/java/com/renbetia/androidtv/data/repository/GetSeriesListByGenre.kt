/*
 * Loads one page of series in a genre. Besides the page and genre, it always sends the fixed
 * strings "genre" and "watching" and the number 40.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.SeriesList

suspend fun SakhCastRepository.getSeriesListByGenre(page: Int, genre: String): SeriesList? {
    return try {
        val response = apiService.getSeriesListByGenre("genre", page, 40, "watching", genre).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSeriesListByGenre")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
