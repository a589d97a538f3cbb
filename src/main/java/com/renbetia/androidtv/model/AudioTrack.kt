/*
 * Serializable audio track whose language code is read from the JSON key iso_639_1.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioTrack(
    val id: Int,
    @SerialName("iso_639_1") val iso6391: String,
    val title: String
)
