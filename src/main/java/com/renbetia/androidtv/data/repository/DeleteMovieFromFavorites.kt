/*
 * Removes a movie, given by alpha id, from favorites and returns the server's result object. Null
 * stands for an HTTP error, an empty body or a thrown exception.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.RequestResult

suspend fun SakhCastRepository.deleteMovieFromFavorites(movieAlphaId: String): RequestResult? {
    return try {
        val response = apiService.deleteMovieFromFavorites(movieAlphaId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in deleteMovieFromFavorites")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
