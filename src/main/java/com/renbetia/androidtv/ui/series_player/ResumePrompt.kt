/*
 * Shows a single text line asking whether to continue from lastEpisodePosition, formatted through
 * formatMinSec.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.Composable
import androidx.tv.material3.Text
import com.renbetia.androidtv.ui.movie_player.components.formatMinSec

@Composable
fun ResumePrompt(lastEpisodePosition: Int) {
    Text("Продолжить с " + lastEpisodePosition.formatMinSec() + "?")
}
