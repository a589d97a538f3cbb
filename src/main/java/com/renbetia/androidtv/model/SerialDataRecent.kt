/*
 * Like MovieDataRecent, but keyed by an Int id and a name instead of idAlpha and ruTitle.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class SerialDataRecent(
    val id: Int = 0,
    val name: String = "",
    val backdropAlt: String = "",
    val backdropColors: BackdropColors? = null
)
