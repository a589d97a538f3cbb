package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.MutableIntState
import com.renbetia.androidtv.model.Season

// Keeps the chosen season id in step with the active season tab.
suspend fun syncSeasonIdChosen(
    episodes: List<Season>?,
    activeTabIndex: MutableIntState,
    currentSeasonIdChosen: MutableIntState,
) {
    // A null list or a tab index outside it leaves the chosen id unchanged.
    episodes?.getOrNull(activeTabIndex.intValue)?.let { season ->
        currentSeasonIdChosen.intValue = season.id
    }
}
