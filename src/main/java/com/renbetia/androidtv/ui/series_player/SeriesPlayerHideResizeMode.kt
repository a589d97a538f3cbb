/*
 * Waits 1500 ms, then clears the resize-mode message flag. If the wait is cancelled, the reset is
 * skipped.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun seriesPlayerHideResizeMode(showResizeModeMessage: MutableState<Boolean>) {
    delay(1500)  // Show message for 1.5 seconds
    showResizeModeMessage.value = false
}
