/*
 * One page of SeriesCard items, together with page, amount and title.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class SeriesList(
    val amount: Int = 0,
    val items: List<SeriesCard> = emptyList(),
    val page: Int = 0,
    val title: String = ""
)
