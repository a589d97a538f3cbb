/*
 * Compact movie entry for lists; each of the imdb and kp flags sits beside a rating that is null
 * when absent.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class MovieCard(
    val id: Int = 0,
    val idAlpha: String = "",
    val ruTitle: String = "",
    val year: Int = 0,
    val posterAlt: String = "",
    val posterColors: PosterColors? = null,
    val imdb: Boolean = false,
    val imdbRating: Double? = null,
    val kp: Boolean = false,
    val kpRating: Double? = null,
    val user: User? = null
)
