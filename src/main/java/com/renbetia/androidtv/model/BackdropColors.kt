/*
 * Serializable backdrop colors held as strings, plus a numeric lum value.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class BackdropColors(
    val background1: String,
    val background2: String,
    val lum: Double,
    val text: String,
    val title: String,
)
