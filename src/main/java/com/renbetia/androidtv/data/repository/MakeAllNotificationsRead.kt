/*
 * Asks the server to mark all notifications read. The Boolean is the server's answer, and null
 * means no answer was decoded.
 */
package com.renbetia.androidtv.data.repository

suspend fun SakhCastRepository.makeAllNotificationsRead(): Boolean? {
    return try {
        val response = apiService.makeAllNotificationsRead().execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in makeAllNotificationsRead")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
