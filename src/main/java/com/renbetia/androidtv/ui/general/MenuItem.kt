/*
 * Immutable menu entry with an id, label text and an optional icon that defaults to null.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.ui.graphics.vector.ImageVector

data class MenuItem(
    val id: String,
    val text: String,
    val icon: ImageVector? = null,
)
