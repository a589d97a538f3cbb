/*
 * Wraps a list of File entries, which is empty when the files key is absent.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Pd(
    val files: List<File> = emptyList()
)
