/*
 * Draws a playback-speed picker as an object that can be passed wherever composable content is
 * expected, because the class implements @Composable () -> Unit and invoke does the drawing. The
 * picker is a surface holding a header row, with arrow icons on either side of a title, above a
 * lazy list with one row per speed. D-pad left and right on the surface report -1 or +1 through
 * onNavigate. Clicking a row reports that row's speed through onSpeedSelected. The row whose speed
 * equals currentSpeed is marked selected and gets a trailing label.
 */
package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.ListItem
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.renbetia.androidtv.ui.general.handleDPadKeyEvents

/**
 * All inputs are plain constructor values rather than Compose state, so showing a different speed
 * or list means building a new instance.
 */
class PlaybackSpeedDialogContent(
    private val onNavigate: (Int) -> Unit,
    private val speeds: List<Float>,
    private val currentSpeed: Float,
    private val onSpeedSelected: (Float) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            shape = MaterialTheme.shapes.medium,
            modifier = Modifier
                .fillMaxWidth()
                // D-pad left and right presses navigate
                .handleDPadKeyEvents(
                    { onNavigate(-1) },
                    { onNavigate(1) },
                    onBack = null
                )
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween puts the two arrows at the row's edges and the title between them;
                // the arrows match the left and right D-pad navigation on the surface.
                Row(
                    Modifier.fillMaxWidth(),
                    Arrangement.SpaceBetween,
                    Alignment.CenterVertically
                ) {
                    // A null content description marks the icon as decorative, so accessibility
                    // services skip it.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        null
                    )

                    Text(
                        text = "Выберите скорость",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        null
                    )
                }

                Spacer(Modifier.height(16.dp))

                // The list has no key, so rows are identified by position.
                LazyColumn {
                    // Matching uses exact Float equality: with speeds [0.5, 1.0, 1.5] and
                    // currentSpeed 1.0 the second row is selected, and a currentSpeed missing from
                    // the list marks no row.
                    items(speeds) { speed ->
                        val isSelected = speed == currentSpeed
                        // The headline uses Float's default text form, so 1.0 shows as "1.0x" and
                        // 1.5 as "1.5x". The trailing label is only built for the selected row.
                        ListItem(
                            selected = isSelected,
                            onClick = { onSpeedSelected(speed) },
                            headlineContent = {
                                Text("${speed}x")
                            },
                            trailingContent = if (isSelected) {
                                { Text("Текущая") }
                            } else null
                        )
                    }
                }



            }
        }
    }
}
