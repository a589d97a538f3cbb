/*
 * Holds the user from LoginResponse.user that is passed to the top bar; every field has a default,
 * so absent keys decode.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class CurrentUser(
    val id: Int = 0,
    val login: String = "",
    val name: String = "",
    val proDays: Int = 0,
    val privacy: Privacy? = null,
    val newEpisodes: NewEpisodes? = null
)
