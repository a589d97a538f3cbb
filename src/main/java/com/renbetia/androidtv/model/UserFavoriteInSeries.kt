/*
 * Nullable favorite details; here voices is a list rather than a string.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class UserFavoriteInSeries(
    val id: Int?,
    val kind: String?,
    val notify: Int?,
    val voices: List<String>?,
)
