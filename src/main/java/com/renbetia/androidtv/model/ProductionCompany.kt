/*
 * Decodes a production company record, mapping snake_case JSON keys to camelCase properties.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductionCompany(
    val id: Int,
    val logo: String?,
    @SerialName("logo_alt")
    val logoAlt: String?,
    val name: String,
    @SerialName("origin_country")
    val originCountry: String
)
