package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.MathKt

/**
 * Captures every argument of CustomTextField so the same call can be repeated with identical
 * inputs.
 */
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
    private val focusManager: FocusOwner,
    private val changed: Int,
    private val defaults: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val composer = p0 as ComposerImpl
        // Only the composer from p0 is used. The changed bits are passed on with the lowest bit
        // set, and defaults is passed through unchanged.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        MathKt.CustomTextField(
            value,
            onValueChange,
            placeholder,
            leadingIcon,
            visualTransformation,
            keyboardOptions,
            keyboardActions,
            modifier,
            focusManager,
            composer,
            updateChangedFlags,
            defaults
        )
        return Unit
    }
}
