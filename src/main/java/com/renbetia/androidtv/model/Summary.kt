/*
 * Title and link pair; each is null when its key is absent.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Summary(
    val title: String? = null,
    val link: String? = null
)
