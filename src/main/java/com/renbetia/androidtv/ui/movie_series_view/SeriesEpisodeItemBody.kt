/*
 * Lays out a surface holding a centered heading, a 16 dp gap and a lazy list with one row per
 * media of the episode. Every row sends the same season id, series title, episode index and season
 * number to the navigation callback, and rows differ only in the media name. The arguments follow
 * the order SeriesEpisodeClickHandler uses for a lone media. After navigating, a row writes false
 * into the shared dialog flag, which is the same state that handler sets to true.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.renbetia.androidtv.model.SeriesEpisode

// Dialog body listing the episode's medias; picking one starts playback and closes the dialog.
@Composable
fun SeriesEpisodeItemBody(
    seriesEpisode: SeriesEpisode,
    navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    seasonId: Int,
    seriesTitle: String,
    episodeChosenIndex: String,
    seasonNumberString: String,
    showDialog: MutableState<Boolean>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The full-width row with centered arrangement is what centers the heading, since the
            // column itself aligns its children to the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Выберите озвучку",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            LazyColumn {
                // An empty media list leaves only the heading, and rows are never marked selected.
                // Each row's click lambda is remembered and rebuilt only when one of its keys,
                // including the media, changes.
                items(seriesEpisode.medias) { media ->
                    androidx.tv.material3.ListItem(
                        selected = false,
                        onClick = remember(navigateToSeriesPlayer, seasonId, seriesTitle, episodeChosenIndex, media, seasonNumberString) {
                            {
                                navigateToSeriesPlayer(
                                    seasonId.toString(),
                                    seriesTitle,
                                    episodeChosenIndex,
                                    media.name,
                                    seasonNumberString
                                )
                                // Runs after the navigation call returns, so the dialog closes
                                // only once navigation has been requested.
                                showDialog.value = false
                            }
                        },
                        headlineContent = { Text(text = media.name) }
                    )
                }
            }
        }
    }
}
