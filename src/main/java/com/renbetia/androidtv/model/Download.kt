/*
 * Serializable download record; sizeRaw is read from the size_raw key as a Long, alongside the
 * text size.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Download(
    val h: Int,
    val id: Int,
    val ql: String,
    val size: String,
    @SerialName("size_raw") val sizeRaw: Long,
    val src: String,
    val w: Int
)
