/*
 * Holds one composable lambda for a Box content slot that shows the hint "To exit the app, press
 * Back again", centred, in the surface-variant colour and bodyMedium style.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * The BoxScope receiver is unused and is declared only to match the slot's type; the padding is
 * 24dp horizontally and 16dp vertically.
 */
object ComposableSingletonsExitSnackbarKt {
    // Место для хранения закэшированной лямбды
    @JvmField
    val lambda_1: ComposableLambda =
        composableLambdaInstance(
            -1475527823,
            false,
            @Composable { _: BoxScope ->
                Text(
                    text = "Для выхода из приложения повторно нажмите \"Назад\"",
                    modifier = Modifier.padding(24.dp, 16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Companion.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        )
}
