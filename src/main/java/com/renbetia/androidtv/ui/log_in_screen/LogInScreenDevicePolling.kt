/*
 * Runs device-code sign-in only while tab index 1 is selected: it asks for a code once, then
 * checks every 3 seconds.
 */
package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun logInScreenDevicePolling(
    getDeviceCode: () -> Unit,
    checkDeviceEnteredCode: () -> Unit,
    tabIndex: MutableIntState,
) {
    if (tabIndex.intValue != 1) return

    getDeviceCode()
    // The loop never ends by itself; it stops only when the calling coroutine is cancelled, since
    // delay throws then.
    while (true) {
        delay(3000L)
        checkDeviceEnteredCode()
    }
}
