/*
 * Serializable page of HistoryItem entries, with an amount count and page number.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class History(
    val amount: Int,
    val items: List<HistoryItem>,
    val page: Int
)
