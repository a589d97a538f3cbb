/*
 * Holds server and provider strings, each null when absent.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class TestInfo(
    val server: String? = null,
    val provider: String? = null
)
