/*
 * Holds one numbered, titled page of movie cards with an integer amount, serializable by
 * kotlinx.serialization.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class MovieList(
    val amount: Int,
    val items: List<MovieCard>,
    val page: Int,
    val title: String
)
