/*
 * Draws one round control button for the player overlay and ties its focus to the overlay's
 * auto-hide timer. Focus is read from an interaction source that the Surface reports into. Each
 * time the button gains focus while isShow is true, it calls playerState.showControls, which
 * restarts the hide countdown. The vector's direct children decide the look: tinted template icons
 * fill a 40 dp circle, and other vectors become a pill holding a small image and the first word of
 * the description.
 */
package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

@Composable
fun VideoPlayerControlsIcon(
    modifier: Modifier = Modifier,
    playerState: VideoPlayerState,
    isShow: Boolean,
    imageVector: ImageVector,
    imageVectorDescription: String,
    onClick: () -> Unit
) {
    // The same source is handed to the Surface below, so the focus collected here is the Surface's
    // own focus.
    val interactionSource = remember { MutableInteractionSource() }
    val focused_ = interactionSource.collectIsFocusedAsState()

    // Focus counts only while the controls are visible. An icon that is focused while hidden never
    // triggers showControls.
    val focused = focused_.value && isShow
    // Keyed on the combined value, so showControls is called each time an icon gains focus while
    // the controls are visible.
    LaunchedEffect(focused) {
        // isShow and the raw focus are read again inside the effect. Example: focus arrives while
        // hidden, so focused stays false and nothing fires; when the controls appear, focused
        // turns true and the effect fires.
        if (isShow && focused_.value) playerState.showControls()
    }
    // Material's icons are black templates, tinted white. The app's own drawables are placeholder
    // shapes: they keep their colour, and the first word of the description labels the button.
    val placeholder = imageVector.root.none { (it as? VectorPath)?.fill == SolidColor(Color.Black) }
    Surface(
        onClick = onClick,
        shape = CircleShape.run { ClickableSurfaceDefaults.shape(this, this, this, this, this) },
        scale = ClickableSurfaceDefaults.scale(1f, 1.05f),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.onSurface.copy(0.2f),
        ),
        modifier = if (placeholder) modifier.height(40.dp) else modifier.size(40.dp),
        interactionSource = interactionSource,
    ) {
        if (placeholder) Row(Modifier.padding(horizontal = 8.dp).height(40.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(imageVector, imageVectorDescription, Modifier.size(10.dp))
            // substringBefore returns the whole string when there is no space, so "Audio track"
            // gives "Audio" and a one-word description is shown in full.
            Text(imageVectorDescription.substringBefore(' '), Modifier.padding(start = 4.dp), fontSize = 12.sp)
        } else Image(
            imageVector = imageVector,
            contentDescription = imageVectorDescription,
            colorFilter = ColorFilter.tint(Color.White),
            modifier = Modifier.padding(8.dp)
        )
    }
}
