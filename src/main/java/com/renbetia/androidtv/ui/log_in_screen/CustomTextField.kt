/*
 * Builds a rounded text field for the login form. CustomTextField remembers a focus requester and
 * an interaction source and bundles them with its arguments into CustomTextFieldContent. That
 * content is drawn inside a padded surfaceVariant box. CustomTextFieldIconContent is a separate
 * layout of the icon, the placeholder and the inner field.
 */
package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * A one-line text field on a rounded box; D-pad up/down leave it for the next field.
 */
@Composable
fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    leadingIcon: @Composable () -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    modifier: Modifier = Modifier,
    focusManager: FocusManager = LocalFocusManager.current
) {
    // Remembered so that focus requests and interaction events keep the same objects across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // Built again on each composition from the current arguments, so a new value or callback
    // reaches the field at once.
    val content = CustomTextFieldContent(
        focusRequester, focusManager, value, onValueChange, keyboardOptions, keyboardActions,
        visualTransformation, interactionSource, leadingIcon, placeholder
    )
    // The caller's modifier comes first, so its size applies outside the background and padding;
    // fillMaxWidth makes the whole rounded box span the width.
    Box(
        modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Content is called with content as its receiver, inside the Box.
        with(content) { Content() }
    }
}

/**
 * The field's decoration: the icon, then the placeholder while the value is empty, under the text.
 */
@Composable
fun CustomTextFieldIconContent(
    value: String,
    placeholder: String,
    leadingIcon: @Composable () -> Unit,
    innerTextField: @Composable () -> Unit
) {
    // The 12 dp spacer separates the text from the icon.
    Row(verticalAlignment = Alignment.CenterVertically) {
        leadingIcon()
        Spacer(Modifier.width(12.dp))
        // This Box stacks the placeholder and the inner field in one spot, so the hint sits where
        // typed text appears.
        Box {
            // The first character typed removes the placeholder; clearing the field brings it
            // back.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // innerTextField has to be called once, or the text and cursor do not show.
            innerTextField()
        }
    }
}
