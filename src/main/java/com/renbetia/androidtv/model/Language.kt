/*
 * Serializable language entry pairing an integer id with its name.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Language(
    val id: Int,
    val name: String
)
