/*
 * Removes a series by numeric id from favorites. It returns the server's Boolean, or null when the
 * call fails or the body is empty.
 */
package com.renbetia.androidtv.data.repository

suspend fun SakhCastRepository.removeSeriesFromFavorites(seriesId: Int): Boolean? {
    return try {
        val response = apiService.removeSeriesFromFavorites(seriesId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in removeSeriesFromFavorites")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
