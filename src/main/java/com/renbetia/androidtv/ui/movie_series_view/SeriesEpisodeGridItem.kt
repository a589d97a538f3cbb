/*
 * Grid cell that takes the episode at this position and forwards it to SeriesEpisodeItemView,
 * together with the current season id and active tab read from shared state.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.renbetia.androidtv.model.SeriesEpisode

@Composable
fun LazyGridItemScope.SeriesEpisodeGridItem(
    episodes: List<SeriesEpisode>,
    index: Int,
    navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    seriesTitle: String,
    currentSeasonIdChosen: MutableIntState,
    activeTabIndex: MutableIntState,
) {
    // Throws if index lies outside episodes.
    val episode = episodes[index]
    // Passes the episode's own index field, not the grid position.
    SeriesEpisodeItemView(
        episode,
        navigateToSeriesPlayer,
        currentSeasonIdChosen.intValue,
        episode.index,
        seriesTitle,
        activeTabIndex.intValue,
    )
}
