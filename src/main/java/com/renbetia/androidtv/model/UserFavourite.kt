/*
 * Serializable favourite record, with JSON keys fav_kind and is_fav mapped to camel-case fields,
 * all nullable.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFavourite(
    @SerialName("fav_kind")
    val favKind: String?,
    @SerialName("is_fav")
    val isFav: Boolean?,
    val position: Int?,
)
