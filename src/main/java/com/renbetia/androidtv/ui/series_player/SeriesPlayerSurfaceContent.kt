/*
 * Renders one of two kinds of player overlay content from a single invokable class, chosen by
 * classId. The title constructor fixes classId at 0 and fills only the episode fields. The list
 * constructor fills only the navigation, item and selection fields and takes classId from the
 * caller. invoke unwraps with !! just the fields its branch needs, so a list object built with
 * classId 0 throws NullPointerException. Every list branch turns D-pad left and right into
 * onNavigate(-1) and onNavigate(1).
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import com.renbetia.androidtv.ui.general.handleDPadKeyEvents
import com.renbetia.androidtv.ui.movie_player.components.SelectionListContent
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerMediaTitle

/**
 * The primary constructor is private, so every instance comes from one of the two secondary
 * constructors, and the title fields and list fields are never filled together.
 */
internal class SeriesPlayerSurfaceContent private constructor(
    private val classId: Int,
    private val seasonNumber: String?,
    private val seriesState: State<SeriesPlayerViewModel.SeriesWatchState>?,
    private val currentEpisodeName: State<String>?,
    private val currentEpisodeNumber: State<Int>?,
    private val onNavigate: ((Int) -> Unit)?,
    private val items: List<Any>?,
    private val selectedItem: Any?,
    private val onSelect: ((Any) -> Unit)?,
) {
    // Episode title
    constructor(
        seasonNumber: String,
        seriesState: State<SeriesPlayerViewModel.SeriesWatchState>,
        currentEpisodeName: State<String>,
        currentEpisodeNumber: State<Int>,
    ) : this(0, seasonNumber, seriesState, currentEpisodeName, currentEpisodeNumber, null, null, null, null)

    // Selection list: audio tracks (1), video qualities (2) or subtitles (3)
    constructor(
        onNavigate: (Int) -> Unit,
        items: List<Any>,
        selectedItem: Any?,
        onSelect: (Any) -> Unit,
        classId: Int,
    ) : this(classId, null, null, null, null, onNavigate, items, selectedItem, onSelect)

    /**
     * Reading seriesState and the episode states inside this composable makes the title recompose
     * whenever any of them changes.
     */
    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // episodeNumber joins S, the season string and the episode number padded to two
                // digits. For example, season "1" with episode 5 gives S1E05, and episode 12 stays
                // S1E12. The season string itself is not padded.
                VideoPlayerMediaTitle(
                    seriesTitle = seriesState!!.value.seriesTitle,
                    title = currentEpisodeName!!.value,
                    episodeNumber = "S" + seasonNumber + "E" + currentEpisodeNumber!!.value.toString().padStart(2, '0')
                )
            }
            // Branch 1 is the audio track list. A null selectedItem passes the AudioTrackReceived?
            // cast, but a non-null value of any other type throws.
            1 -> {
                val shape = MaterialTheme.shapes.medium
                val modifier = Modifier.fillMaxWidth()
                val navigate = onNavigate!!
                // remember keyed on navigate keeps the same left and right lambdas while
                // onNavigate is unchanged, so handleDPadKeyEvents does not get new callbacks on
                // every recomposition.
                val onLeft = remember(navigate) { { navigate(-1) } }
                val onRight = remember(navigate) { { navigate(1) } }
                Surface(
                    modifier = modifier
                        .handleDPadKeyEvents(
                            onLeft = onLeft,
                            onRight = onRight,
                            onBack = null,
                        ),
                    shape = shape
                ) {
                    // Each list branch passes its own SelectionListContent classId, 7 here and 8
                    // and 9 below, together with the matching cast of selectedItem.
                    SelectionListContent(
                        items = items!!,
                        selectedItem = selectedItem as AudioTrackReceived?,
                        onSelect = onSelect!!,
                        classId = 7,
                    )
                }
            }
            // Branch 2 is the video quality list. Apart from casting selectedItem to
            // VideoQuality?, it repeats branch 1.
            2 -> {
                val shape = MaterialTheme.shapes.medium
                val modifier = Modifier.fillMaxWidth()
                val navigate = onNavigate!!
                val onLeft = remember(navigate) { { navigate(-1) } }
                val onRight = remember(navigate) { { navigate(1) } }
                Surface(
                    modifier = modifier
                        .handleDPadKeyEvents(
                            onLeft = onLeft,
                            onRight = onRight,
                            onBack = null,
                        ),
                    shape = shape
                ) {
                    SelectionListContent(
                        items = items!!,
                        selectedItem = selectedItem as VideoQuality?,
                        onSelect = onSelect!!,
                        classId = 8,
                    )
                }
            }
            else -> {
                // Every classId other than 0, 1 and 2 lands here and is treated as the subtitle
                // list, with selectedItem cast to Subtitle?.
                val shape = MaterialTheme.shapes.medium
                val modifier = Modifier.fillMaxWidth()
                val navigate = onNavigate!!
                val onLeft = remember(navigate) { { navigate(-1) } }
                val onRight = remember(navigate) { { navigate(1) } }
                Surface(
                    modifier = modifier
                        .handleDPadKeyEvents(
                            onLeft = onLeft,
                            onRight = onRight,
                            onBack = null,
                        ),
                    shape = shape
                ) {
                    SelectionListContent(
                        items = items!!,
                        selectedItem = selectedItem as Subtitle?,
                        onSelect = onSelect!!,
                        classId = 9,
                    )
                }
            }
        }
    }
}
