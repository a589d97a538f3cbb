package com.renbetia.androidtv.data.repository

/**
 * The element type is Any, so callers must check each item's runtime type before use.
 */
suspend fun SakhCastRepository.getSeriesPlaylistBySeasonIdAndRgName(seasonId: String, rgName: String): List<Any>? {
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
