/*
 * A function object that an episode item can run as its click action. Each call reads the
 * episode's media list and does one of two things: it hands five strings to the navigation
 * callback, or it sets the shared dialog flag, which the dialog body clears later.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.MutableState
import com.renbetia.androidtv.model.SeriesEpisode

// Plays the episode right away when it has a single media, otherwise opens the media choice dialog.
class SeriesEpisodeClickHandler(
    private val episode: SeriesEpisode,
    private val navigateToSeriesPlayer: (String, String, String, String, String) -> Unit,
    private val seasonId: Int,
    private val seriesTitle: String,
    private val episodeChosenIndex: String,
    private val seasonNumberString: String,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only a size of exactly one navigates; an empty media list also opens the dialog.
        if (episode.medias.size == 1)
            navigateToSeriesPlayer(
                seasonId.toString(),
                seriesTitle,
                episodeChosenIndex,
                episode.medias[0].name,
                seasonNumberString
            )
        else showDialog.value = true
    }
}
