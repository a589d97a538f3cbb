/*
 * Holds one kotlinx.serialization notification; JSON keys ack, context, plain_text and user_id map
 * to renamed properties, and a JSON null context is accepted.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    @SerialName("ack")
    val acknowledge: Boolean,
    @SerialName("context")
    val summary: Summary?,
    val date: String,
    val id: Int,
    @SerialName("plain_text")
    val plainText: String,
    val subject: String,
    val text: String,
    @SerialName("user_id")
    val userId: Int
)
