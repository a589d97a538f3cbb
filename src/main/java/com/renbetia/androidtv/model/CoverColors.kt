/*
 * Serializable set of cover colors: two backgrounds, luminance, text and title.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class CoverColors(
	val background1: String,
	val background2: String,
	val lum: Double,
	val text: String,
	val title: String
)
