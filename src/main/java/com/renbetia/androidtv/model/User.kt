/*
 * Favorite state serialized under the keys fav_kind and is_fav; favKind may be null.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class User(
    @SerialName("fav_kind") val favKind: String?,
    @SerialName("is_fav") val isFav: Boolean,
)
