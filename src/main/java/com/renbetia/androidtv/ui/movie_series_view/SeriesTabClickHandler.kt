/*
 * Click action for a season tab: it marks the tab as both active and last selected, then stores
 * that season's id as the chosen one.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.MutableIntState
import com.renbetia.androidtv.model.Season

class SeriesTabClickHandler(
    private val index: Int,
    private val seasons: List<Season>,
    private val activeTabIndex: MutableIntState,
    private val lastSelectedTabIndex: MutableIntState,
    private val currentSeasonIdChosen: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        activeTabIndex.intValue = index
        lastSelectedTabIndex.intValue = index
        // index must be a valid position in seasons, or this throws.
        currentSeasonIdChosen.intValue = seasons[index].id
    }
}
