/*
 * Serializable record pairing nullable recent-series data with an integer time value.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class SeriesRecent(
    val data: SerialDataRecent?,
    val time: Int
)
