/*
 * Serializable record whose id, kind, notify and voices must all be present.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesResponse(
    val id: Int,
    val kind: String,
    val notify: Int,
    val voices: List<String>
)
