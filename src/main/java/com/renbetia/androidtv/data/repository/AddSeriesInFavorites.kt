/*
 * Sends a request to add the series with the given id to favorites and returns the decoded body.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.FavoritesRequest
import com.renbetia.androidtv.model.FavoritesResponse

suspend fun SakhCastRepository.addSeriesInFavorites(seriesId: Int, favoritesRequest: FavoritesRequest): FavoritesResponse? {
    return try {
        val response = apiService.addSeriesInFavorites(seriesId, favoritesRequest).execute()
        // Retrofit gives a null body for non-2xx responses, so null here can also mean the server
        // refused the request.
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in addSeriesInFavorites")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
