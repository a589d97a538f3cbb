/*
 * Recomposes CustomTextField with the arguments captured at construction, handed to it through the
 * composer it receives. The file-level suppression is what allows this code to name ComposerImpl,
 * which the Compose runtime keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.VisualTransformation
import com.renbetia.androidtv.ui.general.compose

class LogInScreenKtExternalSyntheticLambda10
    (
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val leadingIcon: @Composable () -> Unit,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val modifier: Modifier,
    private val focusManager: FocusManager,
    private val changed: Int,
    private val defaults: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // p0 must be a ComposerImpl, or this cast throws a ClassCastException; the nine captured
        // arguments go to CustomTextField in the same order as the constructor.
        val composer = p0 as ComposerImpl
        // Only the composer from p0 is used.
        composer.compose { CustomTextField(
            value,
            onValueChange,
            placeholder,
            leadingIcon,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            modifier,
            focusManager
        ) }
        return Unit
    }
}
