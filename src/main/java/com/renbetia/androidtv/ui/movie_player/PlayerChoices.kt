/*
 * Exposes the player and the writable quality and subtitle flows, so shared code can change a
 * selection on either view model.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.media3.exoplayer.ExoPlayer
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import kotlinx.coroutines.flow.MutableStateFlow

/** What applyQuality and applySubtitle act on; both player view models have it. */
interface PlayerChoices {
    val player: ExoPlayer
    val _currentQuality: MutableStateFlow<VideoQuality?>
    val _currentSubtitle: MutableStateFlow<Subtitle?>
}
