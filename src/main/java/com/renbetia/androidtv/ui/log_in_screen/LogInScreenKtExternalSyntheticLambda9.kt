/*
 * Moves focus to the captured requester; both classId branches do the same thing, so the result is
 * the same for any classId.
 */
package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.ui.focus.FocusRequester

class LogInScreenKtExternalSyntheticLambda9
    (
    private val focusRequester: FocusRequester,
    private val classId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                // requestFocus throws an IllegalStateException if the requester is not yet
                // attached to a focusable node.
                focusRequester.requestFocus()
            }
            else -> {
                focusRequester.requestFocus()
            }
        }

        return Unit
    }
}
