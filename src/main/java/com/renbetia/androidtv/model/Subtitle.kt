/*
 * Plain subtitle record of id, name and language, with no Serializable annotation.
 */
package com.renbetia.androidtv.model

data class Subtitle(
    val id: String,
    val name: String,
    val language: String
)
