/*
 * Serializable pair of a MovieRecent and a SeriesRecent; neither field may be null.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class LastWatched(
    val movie: MovieRecent,
    val serial: SeriesRecent,
)
