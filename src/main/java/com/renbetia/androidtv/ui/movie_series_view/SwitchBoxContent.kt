/*
 * Wraps SwitchBox in a composable object. checked is fixed when the object is built, so showing a
 * changed state needs a new instance.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renbetia.androidtv.ui.movie_player.components.SwitchBox

class SwitchBoxContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val checked: Boolean,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SwitchBox(
            modifier = modifier,
            onClick = onClick,
            checked = checked,
        )
    }
}
