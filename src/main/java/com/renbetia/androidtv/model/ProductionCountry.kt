/*
 * Decodes a production country; id and name are required, having no defaults.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductionCountry(
    val id: Int,
    val name: String
)
