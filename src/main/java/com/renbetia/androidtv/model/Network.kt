/*
 * Serializable id and name pair; both fields are required on decode, since neither has a default.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Network(
    val id: Int,
    val name: String
)
