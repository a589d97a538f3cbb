/*
 * Fetches the continue-watching data for movies and series in one call and returns null instead of
 * throwing, so callers only need a null check.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.LastWatched

suspend fun SakhCastRepository.getContinueWatchMovieAndSeries(): LastWatched? {
    return try {
        val response = apiService.getContinueWatchMovieAndSeries().execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getContinueWatchMovieAndSeries")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
