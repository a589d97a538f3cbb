/*
 * Holds a poster's color set, decoded by kotlinx.serialization from keys matching property names.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class PosterColors(
    val background1: String,
    val background2: String,
    val lum: Double,
    val text: String,
    val title: String
)
