/*
 * Loads one page of series for a category name supplied by the caller, with 40 fixed after the
 * page, and returns null on any failure.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.SeriesList

suspend fun SakhCastRepository.getSeriesListByCategoryName(categoryName: String, page: Int): SeriesList? {
    return try {
        val response = apiService.getSeriesListByCategoryName(categoryName, page, 40).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSeriesListByCategoryName")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
