package com.renbetia.androidtv.ui.movie_player

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.delay

/**
 * Функция которая реализует запуск воспроизведения видео
 */
@OptIn(UnstableApi::class)
suspend fun MoviePlayerViewModel.startPlayer() {
    // Подключение HLS плейлиста
    player.apply {
        setMediaItems(ImmutableList.of(MediaItem.fromUri(movieWatchState.value.hlsUri)))
        prepare()

        // Subtitles start off, with the same settings as the "off" choice in applySubtitle.
        trackSelectionParameters = trackSelectionParameters
            .buildUpon()
            .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT or C.SELECTION_FLAG_FORCED)
            .setPreferredTextLanguage(null)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .build()

        delay(1000)

        // The position is in seconds, so seekTo gets it times 1000. Anything above 10 s asks the
        // user before resuming.
        if (movieWatchState.value.position > 10) {
            _showContinueDialog.value = true
        } else {
            seekTo(movieWatchState.value.position * 1000L)
            play()
        }

        // This starts in both branches, including while the dialog is shown.
        startPositionUpdates()

        setMoviePosition()
    }
}
