/*
 * Fetches the notification list with the fixed arguments 40, 0 and 0, so the caller does no
 * paging. Failures give null.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.NotificationList

suspend fun SakhCastRepository.getNotificationsList(): NotificationList? {
    return try {
        val response = apiService.getNotificationsList(40, 0, 0).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getNotificationsList")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
