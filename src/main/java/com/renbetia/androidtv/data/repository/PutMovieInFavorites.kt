/*
 * Adds a movie, by alpha id, to favorites under the given kind and returns the server's result
 * object, or null on an HTTP error, an empty body or an exception.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.RequestResult

suspend fun SakhCastRepository.putMovieInFavorites(movieAlphaId: String, kind: String): RequestResult? {
    return try {
        val response = apiService.putMovieInFavorites(movieAlphaId, kind).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in putMovieInFavorites")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
