/*
 * Shows a bottom-centred hint surface while its visibility state is true. The visibility state and
 * onDismiss are handed once to exitSnackbarDismiss.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults

/** The hint "press Back again to exit" at the bottom of the screen; it goes after 5 s. */
@Composable
fun ExitSnackbar(onDismiss: () -> Unit) {
    // Starts true so the hint shows at once; only false removes it from the layout.
    val isVisible = remember { mutableStateOf(true) }
    // Keyed on Unit, this starts once per entry into composition and is cancelled when the
    // snackbar leaves the composition.
    LaunchedEffect(Unit) {
        exitSnackbarDismiss(onDismiss, isVisible)
    }
    if (isVisible.value) {
        Box(Modifier.fillMaxSize().padding(bottom = 32.dp), contentAlignment = Alignment.BottomCenter) {
            Surface(
                shape = RoundedCornerShape(8.dp),
                colors = SurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // ComposableSingletonsExitSnackbarKt.lambda_1 is called directly with the
                // Surface's BoxScope, currentComposer and 0.
                ComposableSingletonsExitSnackbarKt.lambda_1(this, currentComposer, 0)
            }
        }
    }
}
