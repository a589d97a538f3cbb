package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

/**
 * The user enters code at url; token authorizes calls once the code is confirmed.
 */
@Serializable
data class DeviceCode(
    val code: String = "",
    val url: String = "",
    val token: String = ""
)
