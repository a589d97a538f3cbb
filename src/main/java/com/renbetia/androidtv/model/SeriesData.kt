/*
 * Minimal series record like MovieData, with posterUrl in place of posterUrlAlt.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class SeriesData(
    val id: String? = null,
    val rusTitle: String = "",
    val posterUrl: String = ""
)
