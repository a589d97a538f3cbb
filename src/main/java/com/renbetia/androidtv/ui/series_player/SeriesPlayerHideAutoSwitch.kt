/*
 * Waits 2000 ms, then clears the auto-switch message flag. If the coroutine is cancelled during
 * the wait, the flag stays set.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun seriesPlayerHideAutoSwitch(showAutoSwitchMessage: MutableState<Boolean>) {
    delay(2000) // Show message for 2 seconds
    showAutoSwitchMessage.value = false
}
