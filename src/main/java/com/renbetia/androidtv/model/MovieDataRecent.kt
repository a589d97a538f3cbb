/*
 * Movie entry keyed by idAlpha with a backdrop; backdropColors is null when absent.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class MovieDataRecent(
    val idAlpha: String = "",
    val ruTitle: String = "",
    val backdropAlt: String = "",
    val backdropColors: BackdropColors? = null
)
