/*
 * Shows the playback-speed dialog as an explicit restart group. It records which arguments
 * changed, skips the body when none did and the composer allows skipping, and otherwise opens a
 * Dialog around PlaybackSpeedDialogContent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.window.Dialog
import com.renbetia.androidtv.ui.general.compose

fun PlaybackSpeedDialog(speeds: List<Float>, currentSpeed: Float, onSpeedSelected: Function1<Float, Unit>, onDismiss: Function0<Unit>, onNavigate: Function1<Int, Unit>, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(1238131895)
    // Each argument owns a group of bits in dirty: 4, 32, 256, 2048 or 16384 when the composer saw
    // a new value, and 2, 16, 128, 1024 or 8192 when it did not. A slot that the caller already
    // filled in changed is taken as it is.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (composer.changedInstance(speeds)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(currentSpeed)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onSpeedSelected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onDismiss)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onNavigate)) 16384 else 8192)
    }
    // This checks the same pattern for five slots. 9362 = 2 + 16 + 128 + 1024 + 8192, which means
    // every parameter is unchanged and bit 0 is clear.
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.compose { Dialog(onDismiss,
            content = { PlaybackSpeedDialogContent(onNavigate, speeds, currentSpeed, onSpeedSelected)() }) }
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        // changed or 1 sets bit 0, so the 9362 test fails and a recomposition started from this
        // scope always runs the body.
        endRestartGroup.updateScope { c, _ -> PlaybackSpeedDialog(speeds, currentSpeed, onSpeedSelected, onDismiss, onNavigate, c as ComposerImpl, changed or 1) }
    }
}
