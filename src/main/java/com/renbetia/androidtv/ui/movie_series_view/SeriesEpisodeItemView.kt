/*
 * Draws the cells of a season's episode grid. A grid-item adapter forwards each index to
 * SeriesEpisodeGridItem, and each cell is a card whose click handler and dialog body both receive
 * one remembered showDialog flag. The card and the dialog get the same season id, title, episode
 * index and season number, so both routes reach navigateToSeriesPlayer with identical values.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Card
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.model.SeriesEpisode

// The episode grid's item content; the grid passes the item index.
fun SeriesEpisodeItemContent(
    episodes: List<SeriesEpisode>,
    navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    seriesTitle: String,
    currentSeasonIdChosen: MutableIntState,
    activeTabIndex: MutableIntState,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    SeriesEpisodeGridItem(episodes, index, navigateToSeriesPlayer, seriesTitle, currentSeasonIdChosen, activeTabIndex)
}

/**
 * One episode cell: its number, name and the last-watched mark. An episode with several
 * voice-overs asks for one in a dialog.
 */
@Composable
fun SeriesEpisodeItemView(
    episode: SeriesEpisode,
    navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    seasonId: Int,
    episodeIndex: String,
    seriesTitle: String,
    activeTabIndex: Int,
) {
    // The flag is remembered per cell, so dialog visibility survives recomposition. Dismissing the
    // dialog sets it back to false, which removes the Dialog.
    val showDialog = remember { mutableStateOf(false) }
    // The season number is the tab position counted from 1, so tab index 2 gives "3". It is kept
    // as a string because the player callback takes only strings.
    val seasonNumber = "${activeTabIndex + 1}"
    // The click handler is given showDialog, the flag that controls the Dialog below, along with
    // every argument needed to start playback.
    Card(
        onClick = SeriesEpisodeClickHandler(episode, navigateToSeriesPlayer, seasonId, seriesTitle, episodeIndex, seasonNumber, showDialog),
        modifier = Modifier.padding(6.dp).fillMaxWidth(),
    ) {
        Text(text = episodeIndex, fontSize = 20.sp, modifier = Modifier.padding(12.dp, 8.dp, 12.dp, 0.dp))
        // maxLines 1 keeps a long episode name to a single line inside the card.
        Text(text = episode.name, fontSize = 12.sp, maxLines = 1, modifier = Modifier.padding(12.dp, 4.dp))
        // The extra label line appears only for an episode carrying the isLastWatched mark.
        if (episode.isLastWatched) {
            Text(
                text = "Последняя просмотренная",
                fontSize = 10.sp,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(12.dp, 0.dp, 12.dp, 8.dp)
            )
        }
    }
    if (showDialog.value) {
        Dialog(onDismissRequest = { showDialog.value = false }) {
            // The dialog body receives the same arguments as the card's click handler, plus
            // showDialog.
            SeriesEpisodeItemBody(episode, navigateToSeriesPlayer, seasonId, seriesTitle, episodeIndex, seasonNumber, showDialog)
        }
    }
}
