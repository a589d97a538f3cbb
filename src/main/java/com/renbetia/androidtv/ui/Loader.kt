/*
 * Draws an indeterminate circular progress spinner tinted with the TV Material theme's onSurface
 * colour.
 */
package com.renbetia.androidtv.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.tv.material3.MaterialTheme

@Composable
fun Loader() {
    CircularProgressIndicator(color = MaterialTheme.colorScheme.onSurface)
}
