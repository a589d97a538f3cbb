/*
 * Renders a pill-shaped on/off switch as a clickable 56 by 40 dp TV Surface with a translucent
 * track. Focus is tracked in remembered state and passed, together with checked, into
 * SwitchBoxLambda1 as the Surface content. Clicks go straight to onClick, so the caller owns the
 * checked value and must flip it.
 */
package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface

/** A focusable on/off switch; its track and knob are SwitchBoxLambda1 case 0. */
@Composable
fun SwitchBox(modifier: Modifier = Modifier, onClick: () -> Unit, checked: Boolean) {
    // Remembered so the flag survives recomposition; onFocusChanged below keeps it current for the
    // content lambda.
    val isFocused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier.size(56.dp, 40.dp).onFocusChanged { isFocused.value = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        colors = ClickableSurfaceDefaults.colors(containerColor = MaterialTheme.colorScheme.onSurface.copy(0.2f)),
        content = SwitchBoxLambda1(0, isFocused, checked) as @Composable BoxScope.() -> Unit
    )
}
