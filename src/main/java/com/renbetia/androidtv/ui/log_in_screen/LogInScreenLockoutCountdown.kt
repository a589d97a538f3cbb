/*
 * Runs one tick of the login lockout countdown, so the caller has to call it again for each
 * remaining second.
 */
package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun logInScreenLockoutCountdown(
    lockoutSeconds: MutableIntState,
    showLockoutMessage: MutableState<Boolean>,
    clearErrorData: () -> Unit,
) {
    val seconds = lockoutSeconds.intValue
    // Zero or negative time does nothing. Example: at 1, it waits a second, drops to 0, clears the
    // error and hides the message.
    if (seconds <= 0) return

    delay(1000L)
    lockoutSeconds.intValue -= 1
    if (lockoutSeconds.intValue == 0) {
        clearErrorData()
        showLockoutMessage.value = false
    }
}
