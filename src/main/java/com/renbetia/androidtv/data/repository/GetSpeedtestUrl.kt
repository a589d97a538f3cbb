/*
 * Fetches the speed test data from the server and returns the decoded SpeedTest, or null after any
 * failure.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.SpeedTest

suspend fun SakhCastRepository.getSpeedtestUrl(): SpeedTest? {
    return try {
        val response = apiService.getSpeedtestUrl().execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSpeedtestUrl")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
