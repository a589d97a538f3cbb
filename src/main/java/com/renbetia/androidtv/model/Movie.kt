/*
 * Holds a movie's full details. Absent list keys decode to empty lists and absent optional texts
 * to null. userFavourite defaults to a UserFavourite built with three nulls rather than to null,
 * so a missing key still gives callers an object to read without a null check.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Movie(
    val id: Int = 0,
    val idAlpha: String? = null,
    val ruTitle: String = "",
    val originTitle: String? = null,
    val overview: String? = null,
    val releaseDate: String = "",
    val ageLimits: Int = 0,
    val genres: List<Genre> = emptyList(),
    val productionCountries: List<ProductionCountry> = emptyList(),
    val productionCompanies: List<ProductionCompany> = emptyList(),
    val videoServerOneUrl: String = "",
    val posterUrlRC: String? = null,
    val posterUrlAlt: String? = null,
    val backdropAlt: String = "",
    val userFavourite: UserFavourite = UserFavourite(null, null, null),
    val sources: Sources? = null,
    val audioTracks: List<AudioTrack> = emptyList(),
    val subtitles: List<SubtitleMovieCard> = emptyList(),
    val downloads: List<Download> = emptyList()
)
