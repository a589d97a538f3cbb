/*
 * Lays out the player controls as a full-width vertical stack of three caller-supplied slots, plus
 * a title block for the first slot. Each slot is drawn in the order received, 16 dp apart. The
 * title block drops the episode and title texts when they are empty.
 */
package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/** The controls' layout: the titles, then the seek bar with its times, then the row of buttons. */
@Composable
fun VideoPlayerMainFrame(
    videoPlayerSurfaceContent: @Composable () -> Unit,
    videoPlayerSeekBarAndTexts: @Composable () -> Unit,
    videoPlayerControlsRow: @Composable () -> Unit,
    modifier: Modifier? = null
) {
    // A null modifier falls back to the plain Modifier; either way the column takes the full
    // width.
    Column((modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        videoPlayerSurfaceContent()
        videoPlayerSeekBarAndTexts()
        videoPlayerControlsRow()
    }
}

/** seriesTitle is the large title; episodeNumber and title follow it on one line when not empty. */
@Composable
fun VideoPlayerMediaTitle(seriesTitle: String, title: String, episodeNumber: String) {
    Column {
        Text(seriesTitle, style = MaterialTheme.typography.headlineMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Empty strings emit nothing, so the 12 dp spacing is only applied between texts that
            // are actually present.
            if (episodeNumber.isNotEmpty()) Text(episodeNumber, style = MaterialTheme.typography.titleMedium)
            if (title.isNotEmpty()) Text(title, style = MaterialTheme.typography.titleMedium)
        }
    }
}
