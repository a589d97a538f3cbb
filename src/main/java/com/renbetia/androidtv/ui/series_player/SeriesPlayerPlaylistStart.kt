/*
 * Launches startPlayer in viewModelScope only when the current watch state holds a non-empty
 * playlist. A null or empty list does nothing.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SeriesPlayerViewModel.seriesPlayerPlaylistStart(seriesState: State<SeriesPlayerViewModel.SeriesWatchState>) {
    seriesState.value.playlistUriList?.let { playlist ->
        if (playlist.isNotEmpty()) {
            viewModelScope.launch {
                startPlayer()
            }
        }
    }
}
