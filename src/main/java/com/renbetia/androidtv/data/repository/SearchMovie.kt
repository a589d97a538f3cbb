/*
 * Searches movies by the user's text one page at a time, sending the fixed "search" string and 40
 * with each request, and returns null on failure.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.MovieList

suspend fun SakhCastRepository.searchMovie(page: Int, textInput: String): MovieList? {
    return try {
        val response = apiService.searchMovie("search", page, 40, textInput).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in searchMovie")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
