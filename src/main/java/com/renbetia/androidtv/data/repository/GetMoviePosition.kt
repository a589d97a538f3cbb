/*
 * Reads the stored playback position for a movie. Callers see null both for a failed call and for
 * a missing body.
 */
package com.renbetia.androidtv.data.repository

suspend fun SakhCastRepository.getMoviePosition(alphaId: String): Int? {
    return try {
        val response = apiService.getMoviePosition(alphaId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getMoviePosition")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
