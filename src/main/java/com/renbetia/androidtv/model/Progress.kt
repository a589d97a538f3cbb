/*
 * Plain serializable data holder; kotlinx.serialization maps each constructor property to a key of
 * the same name.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class Progress(
    val viewed: Int,
    val amount: Int,
    val perc: Int,
    val variant: String
)
