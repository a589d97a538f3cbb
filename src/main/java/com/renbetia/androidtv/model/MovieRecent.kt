/*
 * Pairs optional recent-movie data with an integer time; data may be null, but time is always set.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class MovieRecent(
    val data: MovieDataRecent?,
    val time: Int,
)
