/*
 * Three composable labels for a player overlay, each reading a Compose State so its caption
 * redraws when that state changes; all use 16dp padding and bodyLarge style and can only be called
 * inside a Box.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import androidx.compose.runtime.MutableState

/**
 * Reading value here subscribes the label to the state, so a new resize mode name recomposes it.
 */
@Composable
fun BoxScope.MovieResizeModeLabel(currentResizeModeName: State<String>) {
    Text(
        modifier = Modifier.padding(16.dp),
        text = currentResizeModeName.value,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
fun BoxScope.SeriesResizeModeLabel(currentResizeModeName: State<String>) {
    Text(
        text = currentResizeModeName.value,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Picks one of two fixed captions from the current flag value.
 */
@Composable
fun BoxScope.AutoSwitchLabel(isAutoSwitchOn: State<Boolean>) {
    Text(
        text = if (isAutoSwitchOn.value) "Автовоспроизведение Вкл." else "Автовоспроизведение Выкл.",
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
}
