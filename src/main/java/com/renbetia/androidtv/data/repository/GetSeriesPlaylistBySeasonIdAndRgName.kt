/*
 * Fetches the playlist variants for a season id and rgName pair as a list. Thrown exceptions go to
 * the crash reporter with their message, or "Unknown error" when there is none, as the custom key.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.model.EpisodePlaylistVariants

/**
 * Null when the call throws or the response carries no body.
 */
suspend fun SakhCastRepository.getSeriesPlaylistBySeasonIdAndRgName(seasonId: String, rgName: String): List<EpisodePlaylistVariants>? {
    return try {
        val response = apiService.getSeriesPlaylistBySeasonIdAndRgName(seasonId, rgName).execute()
        response.body()
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Error in getSeriesPlaylistBySeasonIdAndRgName")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        null
    }
}
