/*
 * Asks the server to move a movie, given by its alpha id, to another favorites kind and returns
 * its result object, or null.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.RequestResult

suspend fun SakhCastRepository.changeMovieFavoritesType(movieAlphaId: String, kind: String): RequestResult? {
    return try {
        val response = apiService.changeMovieFavoritesType(movieAlphaId, kind).execute()
        response.body()
    } catch (e: Exception) {
        // The fallback text keeps the custom key non-null when the exception has no message.
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in putMovieInFavorites")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
