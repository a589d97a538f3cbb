/*
 * Loads one page of watch history, with a fixed 40 passed after the page number.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.History
import java.io.IOException

suspend fun SakhCastRepository.getHistoryItems(page: Int): History? {
    return try {
        val response = apiService.getHistoryItems(page, 40).execute()
        response.body()
    } catch (e: IOException) {
        null
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getHistoryItems")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
