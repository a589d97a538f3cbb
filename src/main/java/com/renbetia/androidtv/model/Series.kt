/*
 * Holds a series' full details. Absent genres, networks, languages and seasons decode to empty
 * lists. userLastMediaId, userFavoriteInSeries and progress stay null when absent.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Series(
    val id: Int = 0,
    val name: String = "",
    val overview: String? = null,
    val year: Int = 0,
    val coverAlt: String = "",
    val backdropAlt: String = "",
    val genres: List<Genre> = emptyList(),
    val networks: List<Network> = emptyList(),
    val languages: List<Language> = emptyList(),
    val seasons: List<Season> = emptyList(),
    val userLastMediaId: Int? = null,
    val userFavoriteInSeries: UserFavoriteInSeries? = null,
    val progress: Progress? = null
)
