/*
 * Saves an episode's position in seconds and returns the write's Boolean, or null unreported if
 * anything throws.
 */
package com.renbetia.androidtv.data.repository

suspend fun SakhCastRepository.setSeriesEpisodePosition(episodeId: Int, positionSec: Int): Boolean? {
    return try {
        val response = apiService.setSeriesEpisodePosition(episodeId, positionSec).execute()
        // If this read-back throws, null is returned even though the write already went through.
        apiService.getSeriesEpisodePosition(episodeId).execute()
        response.body()
    } catch (e: Exception) {
        null
    }
}
