/*
 * Loads one page of series for a company id, sending the fixed "network" string, then the page, 40
 * and the id last. Any failure gives null.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.SeriesList

suspend fun SakhCastRepository.getSeriesListByCompany(page: Int, companyId: String): SeriesList? {
    return try {
        val response = apiService.getSeriesListByCompany("network", page, 40, companyId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSeriesListByCompany")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
