/*
 * Handles the keyboard action on the login form: it hides the software keyboard, marks the form as
 * submitted and sends the current login and password.
 */
package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class LogInScreenKtExternalSyntheticLambda4
    (
    private val isBusy: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val logIn: (String, String) -> Unit,
    private val isLoggedIn: Boolean?,
    private val onLoggedIn: () -> Unit,
    private val blockedState: MutableState<Boolean>,
    private val submittedState: MutableState<Boolean>,
    private val loginState: MutableState<String>,
    private val passwordState: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p0: KeyboardActionScope) {
        // Nothing happens while the form is blocked or a request is running, so repeated presses
        // do not send again.
        if (!blockedState.value && !isBusy) {
            keyboardController?.hide()
            submittedState.value = true
            logIn(loginState.value, passwordState.value)
            // isLoggedIn is the value captured when this handler was built, not the result of the
            // logIn call just made; null and false both skip onLoggedIn.
            if (isLoggedIn == true) {
                onLoggedIn()
            }
        }
    }
}
