/*
 * Serializable payload with a required kind, notify defaulting to 1, and voices defaulting to
 * empty.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesRequest(
    val kind: String,
    val notify: Int = 1,
    val voices: List<String> = emptyList()
)
