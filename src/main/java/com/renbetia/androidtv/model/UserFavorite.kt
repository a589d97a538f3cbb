/*
 * One favorite record linking a user to a serial, with the snake_case keys serial_id and user_id
 * mapped to camelCase properties.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFavorite(
    val id: Int,
    val kind: String,
    val notify: Int,
    @SerialName("serial_id")
    val serialId: Int,
    @SerialName("user_id")
    val userId: Int,
    val viewed: Int,
    val voices: String?,
)
