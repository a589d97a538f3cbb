/*
 * Saves the playback position in seconds for a movie. Exceptions are swallowed without reporting
 * and return null.
 */
package com.renbetia.androidtv.data.repository

suspend fun SakhCastRepository.setMoviePosition(alphaId: String, positionSec: Int): Boolean? {
    return try {
        val response = apiService.setMoviePosition(alphaId, positionSec).execute()
        response.body()
    } catch (e: Exception) {
        null
    }
}
