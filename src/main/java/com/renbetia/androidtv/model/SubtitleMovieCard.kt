/*
 * Serializable card that reads the JSON key "iso_639_1", an ISO 639-1 language code, into iso6391.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubtitleMovieCard(
    val id: Int,
    @SerialName(value = "iso_639_1") val iso6391: String,
    val title: String
)
