/*
 * Minimal movie record; id defaults to null and the texts to empty.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class MovieData(
    val id: String? = null,
    val rusTitle: String = "",
    val posterUrlAlt: String = ""
)
