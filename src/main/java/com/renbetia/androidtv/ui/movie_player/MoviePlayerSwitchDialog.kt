/*
 * Cycles through the movie player's selection dialogs.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.MutableState
import com.renbetia.androidtv.ui.movie_player.components.DialogTypeMovie

object MoviePlayer {
    /** Shows the next (offset 1) or the previous (-1) of the four dialogs, wrapping around. */
    fun switchDialog(state: MutableState<Any?>, offset: Int) {
        val dialogs = DialogTypeMovie.entries - DialogTypeMovie.NONE
        val index = dialogs.indexOf(state.value) + offset
        // Adding the size first keeps the index non-negative. From QUALITY, -1 gives (4 - 1) % 4 =
        // 3, which is PLAYBACK_SPEED; from NONE, 1 gives QUALITY.
        state.value = dialogs[(dialogs.size + index) % dialogs.size]
    }
}
