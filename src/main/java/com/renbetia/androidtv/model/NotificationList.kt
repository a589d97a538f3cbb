/*
 * Decodes a notification list together with an amount value that is not derived from items.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationList(
    val amount: Int,
    val items: List<Notification>
)
