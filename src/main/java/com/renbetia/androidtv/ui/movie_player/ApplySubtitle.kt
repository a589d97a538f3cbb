/*
 * Stores the chosen subtitle in _currentSubtitle, then rewrites the player's
 * trackSelectionParameters. A subtitle with id "off" disables the text track type, drops text
 * overrides and ignores default and forced flags, so no text track is picked automatically. Any
 * other subtitle re-enables text and sets its language as preferred. It then scans the text groups
 * in currentTracks for a track matching both language and label, and adds an override for that
 * track. Matching reads currentTracks, so it only finds tracks the player has already loaded.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.renbetia.androidtv.model.Subtitle

/**
 * Функция реализующая выбор пользователем субтитров
 */
@OptIn(UnstableApi::class)
suspend fun PlayerChoices.applySubtitle(subtitle: Subtitle) {
    _currentSubtitle.value = subtitle

    player.apply {
        // Полное отключение субтитров
        if (subtitle.id == "off") {
            // 1. Устанавливаем флаг отключения
            trackSelectionParameters = trackSelectionParameters
                .buildUpon()
                .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_DEFAULT or C.SELECTION_FLAG_FORCED)
                .setPreferredTextLanguage(null)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .build()
        } else {
            // 2. Включаем субтитры если они были отключены
            trackSelectionParameters = trackSelectionParameters
                .buildUpon()
                .setIgnoredTextSelectionFlags(0)
                .setPreferredTextLanguage(subtitle.language)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .build()

            // 3. Ищем и применяем выбранный трек
            val textTracks = currentTracks.groups
                .filter { it.type == C.TRACK_TYPE_TEXT }

            // If no track matches, only the preferred-language setting from the step above
            // applies.
            for (group in textTracks) {
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    // A format with language "en" and label "English" matches only a Subtitle
                    // whose language is "en" and whose name is "English".
                    if (format.language == subtitle.language &&
                        format.label == subtitle.name) {

                        (this as ExoPlayer).trackSelectionParameters = trackSelectionParameters
                            .buildUpon()
                            .addOverride(
                                TrackSelectionOverride(
                                    group.mediaTrackGroup,
                                    i
                                )
                            )
                            .build()
                        // This break leaves only the inner loop, so later groups are still scanned
                        // and can each add their own override.
                        break
                    }
                }
            }
        }

        // 4. Принудительно обновляем состояние
        (this as ExoPlayer).trackSelectionParameters = trackSelectionParameters
    }
}
