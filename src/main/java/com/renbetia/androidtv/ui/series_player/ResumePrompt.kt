package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.Composable
import androidx.tv.material3.Text

@Composable
fun ResumePrompt(lastEpisodePosition: Int) {
    // Asks whether to resume from the saved position, formatted with formatMinSec.
    Text("Продолжить с " + lastEpisodePosition.formatMinSec() + "?")
}
