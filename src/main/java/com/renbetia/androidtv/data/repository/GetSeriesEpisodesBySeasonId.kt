/*
 * Fetches the episode list for a season id. An empty list means the server returned no episodes,
 * while null means the request failed or had no body.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.SeriesEpisdodes

suspend fun SakhCastRepository.getSeriesEpisodesBySeasonId(seasonId: Int): List<SeriesEpisdodes>? {
    return try {
        val response = apiService.getSeriesEpisodesBySeasonId(seasonId).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSeriesEpisodesBySeasonId")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
