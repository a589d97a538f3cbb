/*
 * Shows an alert dialog whose title, message and button labels come from
 * ComposableSingletonsTvDialogKt lambdas, which are cast to composable functions, so unchecked
 * casts are suppressed for the whole file. The confirm button passes true to onConfirm and then
 * recreates the hosting activity when the context is one. The dismiss button only calls onDismiss.
 */
@file:Suppress("UNCHECKED_CAST")

package com.renbetia.androidtv.ui.general

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.Colors
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext

@Composable
private fun TvDialogConfirmButton(
    onConfirm: (Boolean) -> Unit,
    context: Context
) {
    // The same two steps run from onClick and from the clickable modifier; in both, onConfirm runs
    // before the activity is rebuilt, and as? Activity turns the recreate into a no-op for any
    // other Context.
    Button(
        onClick = {
            onConfirm.invoke(true)

            (context as? Activity)?.recreate()
        },
        modifier = Modifier.clickable {
            onConfirm(true)
            (context as? Activity)?.recreate()
        },
        colors = ButtonDefaults.colors(
            containerColor = Color(Colors.blueColor.toULong()),
            focusedContainerColor = Color(Colors.blueColor.toULong()),
            disabledContainerColor = Color.DarkGray
        )
    ) {
        ComposableSingletonsTvDialogKt.lambda_1(this, currentComposer, 0)
    }
}

@Composable
private fun TvDialogMessage(
    text: String?,
    entry: Map.Entry<String, *>?
) {
    // The title falls back in order: text, then the entry's key, then an empty string; with text
    // null and entry key "Movies" the line reads "Movies".
    val dialogTitle = text ?: entry?.key ?: ""
    Text(
        text = dialogTitle,
        modifier = Modifier
            .padding(start = 20.dp),
        color = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Asked on a device that is not a TV: "I use a TV" reports true to onConfirm and recreates the
 * activity, the other button calls onDismiss.
 */
@Composable
fun TvDialog(onConfirm: (Boolean) -> Unit, onDismiss: () -> Unit) {
    // Read during composition so that the confirm button's click lambdas, which run outside
    // composition, can still reach the activity.
    val context = LocalContext.current
    // onDismissRequest does nothing, so a back press or a tap outside leaves the dialog on screen
    // and only the two buttons report a choice.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TvDialogConfirmButton(onConfirm, context) },
        dismissButton = {
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.colors(containerColor = Color.DarkGray)
            ) {
                ComposableSingletonsTvDialogKt.lambda_2(this, currentComposer, 0)
            }
        },
        title = ComposableSingletonsTvDialogKt.lambda_3 as @Composable () -> Unit,
        text = ComposableSingletonsTvDialogKt.lambda_4 as @Composable () -> Unit
    )
}
