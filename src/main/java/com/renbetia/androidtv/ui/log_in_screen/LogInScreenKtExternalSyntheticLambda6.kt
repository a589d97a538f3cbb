/*
 * Submits the login form like the keyboard action handler does, but takes no argument and leaves
 * the software keyboard alone.
 */
package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.runtime.MutableState

class LogInScreenKtExternalSyntheticLambda6
    (
    private val isBusy: Boolean,
    private val logIn: (String, String) -> Unit,
    private val isLoggedIn: Boolean?,
    private val onLoggedIn: () -> Unit,
    private val blockedState: MutableState<Boolean>,
    private val submittedState: MutableState<Boolean>,
    private val loginState: MutableState<String>,
    private val passwordState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (!blockedState.value && !isBusy) {
            submittedState.value = true
            logIn(loginState.value, passwordState.value)
            // isLoggedIn was captured at construction, so this check does not see the outcome of
            // the logIn call above.
            if (isLoggedIn == true) {
                onLoggedIn()
            }
        }
    }
}
