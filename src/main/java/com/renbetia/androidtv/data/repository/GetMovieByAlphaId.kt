/*
 * Looks up a single movie by its alpha id and returns it, or null when the call throws, the status
 * is not 2xx or the body is empty.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.Movie

suspend fun SakhCastRepository.getMovieByAlphaId(movieAlphaId: String): Movie? {
    return try {
        val response = apiService.getMovieByAlphaId(movieAlphaId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMovieByAlphaId")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
