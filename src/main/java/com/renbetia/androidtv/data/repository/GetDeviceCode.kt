/*
 * Requests a device code from the server and returns the decoded body, or null after reporting any
 * exception to the crash reporter.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.DeviceCode

suspend fun SakhCastRepository.getDeviceCode(): DeviceCode? {
    return try {
        val response = apiService.getDeviceCode().execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getDeviceCode")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
