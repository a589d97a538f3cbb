/*
 * Series entry for lists. Its seasons field is a String, not a count. SeriesCardProgress pairs
 * current with duration, and both default to 0, so a missing duration gives 0; for example,
 * current 600 against duration 2400 means a quarter has been watched.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class SeriesCard(
    val id: Int = 0,
    val name: String = "",
    val year: Int = 0,
    val seasons: String = "",
    val coverAlt: String = "",
    val coverColors: CoverColors? = null,
    val newEpisodes: Int = 0,
    val progress: SeriesCardProgress? = null,
    val imdb: Boolean = false,
    val imdbRating: Double? = null,
    val kp: Boolean = false,
    val kpRating: Double? = null,
    val userFavorite: UserFavorite? = null
)

/**
 * Watched time against the whole duration, in seconds.
 */
@Serializable
data class SeriesCardProgress(
    val current: Int = 0,
    val duration: Int = 0
)
