/*
 * Turns key releases on the login text field into focus moves through the shared FocusManager, and
 * is plugged in through onKeyEvent in CustomTextFieldContent.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

class CustomTextFieldKeyHandler(
    private val focusManager: FocusManager,
) : (KeyEvent) -> Boolean {
    /**
     * Both branches return true, so every event, press or release and any key, is reported as
     * handled.
     */
    override fun invoke(event: KeyEvent): Boolean {
        val e = event.nativeKeyEvent
        // On key release: D-pad down/up move focus, back leaves the field
        if (e.action == 1) {
            when (e.keyCode) {
                20 -> focusManager.moveFocus(FocusDirection.Down)
                19 -> focusManager.moveFocus(FocusDirection.Up)
                else -> {
                    if (e.keyCode == 4) {
                        // Exit moves focus out of the current focus group rather than to a
                        // neighbour.
                        focusManager.moveFocus(FocusDirection.Exit)
                    }
                }
            }
            return true
        } else {
            return true
        }
    }
}
