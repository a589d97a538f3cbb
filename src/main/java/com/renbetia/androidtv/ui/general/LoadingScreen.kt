/*
 * Covers the whole screen with an opaque black backdrop and centres the shared Loader spinner on
 * it.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renbetia.androidtv.ui.Loader

@Composable
fun LoadingScreen() {
    // Full-screen black backdrop with the loader centered.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Loader draws in the theme's onSurface colour.
        Loader()
    }
}
