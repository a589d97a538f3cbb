/*
 * Searches series by text with the same argument shape as searchMovie, a fixed "search" and 40
 * around the page and text, and returns a SeriesList or null.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.SeriesList

suspend fun SakhCastRepository.searchSeries(page: Int, textInput: String): SeriesList? {
    return try {
        val response = apiService.searchSeries("search", page, 40, textInput).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in searchSeries")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
