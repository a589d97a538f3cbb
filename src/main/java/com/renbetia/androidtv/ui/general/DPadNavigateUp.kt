/*
 * Adds a key handler that runs navigateUp when Back is released inside the modified element.
 */
package com.renbetia.androidtv.ui.general

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent

// Back released while focus is inside this element leaves the screen.
fun Modifier.dPadNavigateUp(navigateUp: () -> Unit): Modifier = onKeyEvent {
    val native = it.nativeKeyEvent
    // The down event returns false, so it passes on to other handlers.
    if (native.action == KeyEvent.ACTION_UP && native.keyCode == KeyEvent.KEYCODE_BACK) {
        navigateUp()
        true
    } else false
}
