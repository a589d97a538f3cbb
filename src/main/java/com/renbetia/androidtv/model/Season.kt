/*
 * Serializable season record pairing a numeric id and string index with its episodes.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; property names become the encoded keys.
 */
@Serializable
data class Season(val id: Int, val index: String, val episodes: List<SeriesEpisode>)
