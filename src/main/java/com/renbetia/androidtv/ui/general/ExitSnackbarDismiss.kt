/*
 * Waits 5000 ms, hides the snackbar, then calls onDismiss.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun exitSnackbarDismiss(
    onDismiss: () -> Unit,
    isVisible: MutableState<Boolean>,
) {
    // If the coroutine is cancelled during this wait, both steps below are skipped.
    delay(5000L)
    isVisible.value = false
    onDismiss()
}
