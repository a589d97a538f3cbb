package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

/**
 * auth is true when the login and password were accepted; token then authorizes later calls.
 */
@Serializable
data class LoginResponse(
    val auth: Boolean = false,
    val token: String = "",
    val user: CurrentUser? = null
)
