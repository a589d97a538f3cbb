/*
 * Serializable pair of a type string and a url, printed in data-class style.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Variant(
    val type: String,
    val url: String
) {
    override fun toString(): String {
        return "Variant(type=$type, url=$url)"
    }
}
