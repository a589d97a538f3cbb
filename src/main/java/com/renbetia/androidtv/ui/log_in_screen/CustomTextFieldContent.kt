/*
 * Wraps the login screen's single-line text field around constructor-supplied values and
 * callbacks; Content builds the modifier, style and cursor, then hands them to BasicTextField. The
 * modifier ties the field to the caller's FocusRequester and routes key events to a
 * CustomTextFieldKeyHandler built from the shared FocusManager. The decoration box passes the
 * inner field, value, placeholder and icon on to CustomTextFieldIconContent.
 */
package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.tv.material3.MaterialTheme

/**
 * All inputs are fixed at construction, so a changed value or callback needs a new instance;
 * Content can only be called from inside a BoxScope.
 */
class CustomTextFieldContent(
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val leadingIcon: @Composable () -> Unit,
    private val placeholder: String,
) {
    @Composable
    fun BoxScope.Content() {
        // Attaching focusRequester lets other code that holds the same requester move focus into
        // this field.
        val modifier = Modifier
            .fillMaxWidth(1.0f)
            .focusRequester(focusRequester)
            .onKeyEvent(remember(focusManager) {
                CustomTextFieldKeyHandler(focusManager)
            })

        val color = MaterialTheme.colorScheme.onSurface
        val color2 = MaterialTheme.colorScheme.onSurface
        // Both gradient stops are the same onSurface color, so the cursor is drawn in one flat
        // color.
        val themeBrush = Brush.verticalGradient(listOf(color, color2))
        val mergedStyle = MaterialTheme.typography.titleSmall.copy(
            color = MaterialTheme.colorScheme.onSurface
        )

        // BasicTextField calls this with its inner field, which must be placed by
        // CustomTextFieldIconContent for the text to show.
        val decoration: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
            CustomTextFieldIconContent(value, placeholder, leadingIcon, innerTextField)
        }

        // The field is controlled: typing only reports through onValueChange, and the shown text
        // changes when the caller passes a new value back in.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = mergedStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = 1,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = themeBrush,
            decorationBox = decoration
        )
    }
}
