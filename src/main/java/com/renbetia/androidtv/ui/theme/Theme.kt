/*
 * Wraps content in two nested dark themes, a material3 one outside and a tv-material one inside,
 * then in a full-size tv Surface. The Surface's container colour comes from the inner tv scheme's
 * background.
 */
package com.renbetia.androidtv.ui.theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.darkColorScheme

/**
 * The app's dark theme: tv-material for the app's own widgets, material3 for the Scaffold and
 * dialogs, both dark; content sits on the background colour. The app draws text on dark surfaces in
 * onSecondary (movie details, the selected search tab) and onError (the VPN warning), and uses
 * onSecondary as a focused button's container under black text, so both are light.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The outer material3 theme uses the default dark scheme unchanged.
    androidx.compose.material3.MaterialTheme(colorScheme = androidx.compose.material3.darkColorScheme()) {
        MaterialTheme(
            colorScheme = darkColorScheme(onSecondary = Color(0xFFE8DEF8), onError = Color(0xFFFFB4AB)),
            typography = Typography
        ) {
            Surface(
                modifier = Modifier.fillMaxSize(),
                colors = SurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.background)
            ) {
                content()
            }
        }
    }
}
