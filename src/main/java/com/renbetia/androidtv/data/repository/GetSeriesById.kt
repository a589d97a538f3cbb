/*
 * Fetches one series by its numeric id and returns it, or null after an HTTP error, an empty body
 * or a reported exception.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.Series

suspend fun SakhCastRepository.getSeriesById(seriesId: Int): Series? {
    return try {
        val response = apiService.getSeriesById(seriesId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSeriesById")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
