/*
 * Serializable pair of type and url strings, either of which may decode as null.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class EpisodePlaylistVariants(
    val type: String?,
    val url: String?
)
