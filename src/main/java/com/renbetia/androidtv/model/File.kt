/*
 * Serializable record of five fields: h, id, ql, src and w, all required.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class File(
    val h: Int,
    val id: Int,
    val ql: String,
    val src: String,
    val w: Int
)
