/*
 * Serializable model that reads the JSON key "default" into defaultSource, alongside pd and
 * variants.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Sources(
    @SerialName("default") val defaultSource: String,
    val pd: Pd,
    val variants: List<Variant>
)
