/*
 * Keeps three fixed composable lambdas for the profile screen, each held as a single instance in
 * an object so every use gets the same lambda. The back icon one takes a BoxScope receiver and the
 * two button labels take RowScope receivers, matching where each is placed.
 */
package com.renbetia.androidtv.ui.profile_screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.renbetia.androidtv.Colors

/**
 * The opt-in covers the TV Material3 Icon and Text calls inside the lambdas.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
internal object ComposableSingletons {
    // Back arrow shown inside the icon button
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
    }

    // Label of the speed test button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("Запустить тест скорости")
    }

    // Centered label of the logout button
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Color(ULong) reads its argument as Compose's packed color value, not as an ARGB int.
            Text("Выйти из аккаунта", color = Color(Colors.blueColor.toULong()))
        }
    }
}
