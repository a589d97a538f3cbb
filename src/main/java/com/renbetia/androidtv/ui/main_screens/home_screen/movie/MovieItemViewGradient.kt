/*
 * Draws the gradient that stands in for a card image while it loads.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen.movie

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.LinearGradient

/**
 * The placeholder shown while a card image loads.
 */
@Composable
fun MovieItemViewGradient(gradient: LinearGradient) {
    // fillMaxSize makes the gradient cover whatever space the image's loading slot gives it.
    Box(Modifier.fillMaxSize().background(gradient))
}
