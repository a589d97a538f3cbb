/*
 * Waits 4000 ms, then hides the exit snackbar flag. A wait that is cancelled leaves the flag
 * unchanged.
 */
package com.renbetia.androidtv.ui.series_player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun seriesPlayerHideExitSnackbar(showExitSnackbar: MutableState<Boolean>) {
    delay(4000)  // Hide after 4 seconds
    showExitSnackbar.value = false
}
