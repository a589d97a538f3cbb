/*
 * Serializable record of a genre: integer id, name and a variant string.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Genre(
    val id: Int,
    val name: String,
    val variant: String
)
