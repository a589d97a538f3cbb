/*
 * Decodes a privacy setting, mapping the JSON key fav_shared to favShared.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Privacy(
    @SerialName("fav_shared")
    val favShared: Boolean
)
