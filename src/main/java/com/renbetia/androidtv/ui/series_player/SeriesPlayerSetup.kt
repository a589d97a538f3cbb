/*
 * Loads series data in the background only while episodeList is still null. It then creates the
 * media session for the player immediately, without waiting for that load to finish.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SeriesPlayerViewModel.seriesPlayerSetup(seasonId: String, seriesTitle: String, episodeIndex: Int, rgChosen: String) {
    if (seriesWatchState.value.episodeList == null){
        viewModelScope.launch {
            setSeriesData(seasonId, seriesTitle, episodeIndex, rgChosen)
        }
    }
    mediaSessionManager.createMediaSession(player)
}
