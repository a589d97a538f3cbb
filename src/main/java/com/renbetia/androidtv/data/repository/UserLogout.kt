/*
 * Logs the current user out on the server and returns its result object, or null after an HTTP
 * error, an empty body or a reported exception.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.RequestResult

suspend fun SakhCastRepository.userLogout(): RequestResult? {
    return try {
        val response = apiService.userLogout().execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in userLogout")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
