/*
 * Draws the player's transport row: a play or pause button, the elapsed time, a custom seek bar
 * and the total time. Progress is derived on every composition from contentProgress and
 * contentDuration and drives both the bar fill and the seek targets. Left or right on the focused
 * bar calls showControls first, so the controls stay up, then passes the new fraction to onSeek;
 * the caller seeks and feeds the new progress back. Times are shown as minutes and seconds through
 * formatMinSec.
 */
package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.ui.general.handleDPadKeyEvents
import kotlin.time.Duration

/**
 * The resume button, the played time, the seek bar and the total time. Left and right on the
 * focused bar seek by a twentieth of the duration: onSeek gets the new fraction.
 */
@Composable
fun VideoPlayerSeeker(
    focusRequester: FocusRequester,
    state: VideoPlayerState,
    isPlaying: Boolean,
    onResume: () -> Unit,
    onSeek: (Float) -> Unit,
    contentProgress: Duration,
    contentDuration: Duration
) {
    // Example: 30 min of 120 min gives 0.25. A zero or negative duration gives 0 instead of
    // dividing by it, and the result is clamped to the bar's 0 to 1 range.
    val progress = if (contentDuration.isPositive()) (contentProgress / contentDuration).toFloat().coerceIn(0f, 1f) else 0f
    val barInteraction = remember { MutableInteractionSource() }
    val barFocused = barInteraction.collectIsFocusedAsState().value
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // isPlaying fills the isShow slot, so focusing this button only restarts the hide timer
        // while playback is running.
        VideoPlayerControlsIcon(
            Modifier.focusRequester(focusRequester), state, isPlaying,
            if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, "Воспроизведение", onResume
        )
        // Whole seconds only; the fraction of a second is dropped.
        Text(contentProgress.inWholeSeconds.toInt().formatMinSec())
        // The bar grows from 4 to 8 dp and gains a white border while focused.
        Box(
            Modifier.weight(1f).height(if (barFocused) 8.dp else 4.dp)
                .handleDPadKeyEvents(
                    onLeft = { state.showControls(); onSeek((progress - 0.05f).coerceAtLeast(0f)) },
                    onRight = { state.showControls(); onSeek((progress + 0.05f).coerceAtMost(1f)) },
                    initialRepeatDelayMillis = 250
                )
                .focusable(interactionSource = barInteraction)
                .border(1.dp, if (barFocused) Color.White else Color.Transparent, CircleShape)
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f), CircleShape)
        ) {
            // The fill width is the progress fraction of the track, so 0.25 fills a quarter.
            Box(Modifier.fillMaxWidth(progress).fillMaxHeight().background(MaterialTheme.colorScheme.onSurface, CircleShape))
        }
        // A negative duration is shown as zero.
        Text(contentDuration.inWholeSeconds.coerceAtLeast(0).toInt().formatMinSec())
    }
}

/** Seconds as "mm:ss", e.g. 75 as "01:15"; minutes go past 59 for long videos. */
fun Int.formatMinSec(): String = "%02d:%02d".format(this / 60, this % 60)
