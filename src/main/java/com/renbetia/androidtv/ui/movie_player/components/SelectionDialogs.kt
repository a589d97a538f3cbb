/*
 * Builds the quality, subtitle and audio-track selection dialogs, each a Dialog around
 * SeriesPlayerSurfaceContent with a type number. SelectionListContent renders a list of any of
 * these item kinds and puts a check on the current one. Items and callbacks are widened to Any
 * with unchecked casts, so one list composable serves all three types, and each label is chosen
 * from the item's own type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.ListItem
import androidx.tv.material3.Text
import com.renbetia.androidtv.model.AudioTrackReceived
import com.renbetia.androidtv.model.Subtitle
import com.renbetia.androidtv.model.VideoQuality
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.series_player.SeriesPlayerSurfaceContent

/**
 * The list of a selection dialog; classId picks the check icon: 7 audio tracks, 8 qualities,
 * 9 subtitles. Clicking an item reports it; the current one is marked.
 */
@Composable
fun SelectionListContent(items: List<Any>, selectedItem: Any?, onSelect: (Any) -> Unit, classId: Int) {
    // Any classId other than 7 or 8, including 9, gets the subtitle check.
    val check = when (classId) {
        7 -> ComposableSingletons.AudioTrackSelectionDialogKt.lambda_1
        8 -> ComposableSingletons.QualitySelectionDialogKt.lambda_1
        else -> ComposableSingletons.SubtitleSelectionDialogKt.lambda_1
    } as @Composable () -> Unit
    LazyColumn(Modifier.padding(16.dp)) {
        // An item is marked when it equals selectedItem, so a null selectedItem marks nothing and
        // every item equal to it gets the check. Types other than the three known ones are
        // labelled with toString.
        items(items) { item ->
            ListItem(
                selected = item == selectedItem,
                onClick = { onSelect(item) },
                headlineContent = {
                    Text(
                        when (item) {
                            is AudioTrackReceived -> item.name
                            is VideoQuality -> item.resolution
                            is Subtitle -> item.name
                            else -> item.toString()
                        }
                    )
                },
                trailingContent = if (item == selectedItem) check else null
            )
        }
    }
}

// The three dialogs show their list in SeriesPlayerSurfaceContent (1 audio, 2 quality, 3 subtitles),
// whose left and right keys call onNavigate with -1 and 1.
fun QualitySelectionDialog(qualities: List<*>?, current: VideoQuality?, onSelected: Function1<*, *>, onDismiss: () -> Unit, onNavigate: Function1<*, *>, composer: Composer, changed: Int) =
    composer.compose {
        // A null qualities list shows as empty. The casts widen the typed list and callback to Any
        // so one content function serves all three dialogs, and the trailing () invokes the
        // composable it returns.
        Dialog(onDismiss) { SeriesPlayerSurfaceContent(onNavigate as (Int) -> Unit, qualities.orEmpty() as List<Any>, current, onSelected as (Any) -> Unit, 2)() }
    }

fun SubtitleSelectionDialog(subtitles: List<*>?, current: Subtitle?, onSelected: Function1<*, *>, onDismiss: () -> Unit, onNavigate: Function1<*, *>, composer: Composer, changed: Int) =
    composer.compose {
        // Same as the quality dialog, for subtitles, with a null list shown as empty.
        Dialog(onDismiss) { SeriesPlayerSurfaceContent(onNavigate as (Int) -> Unit, subtitles.orEmpty() as List<Any>, current, onSelected as (Any) -> Unit, 3)() }
    }

fun AudioTrackSelectionDialog(audioTracks: List<*>?, current: AudioTrackReceived?, onSelected: Function1<*, *>, onDismiss: () -> Unit, onNavigate: Function1<*, *>, composer: Composer, changed: Int) =
    composer.compose {
        // Same again for audio tracks; current is an AudioTrackReceived and is passed on
        // unchanged.
        Dialog(onDismiss) { SeriesPlayerSurfaceContent(onNavigate as (Int) -> Unit, audioTracks.orEmpty() as List<Any>, current, onSelected as (Any) -> Unit, 1)() }
    }
