/*
 * Serializable wrapper for one boolean result field, matched by its property name.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestResult(
    val result: Boolean
)
