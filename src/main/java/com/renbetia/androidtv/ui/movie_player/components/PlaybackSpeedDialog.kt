@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import coil.util._Bitmaps
import com.renbetia.androidtv.ui.movie_player.components.`PlaybackSpeedDialogKt$$ExternalSyntheticLambda0`
import com.renbetia.androidtv.ui.movie_player.components.`PlaybackSpeedDialogKt$PlaybackSpeedDialog$1`

fun PlaybackSpeedDialog(speeds: List<Float>, currentSpeed: Float, onSpeedSelected: Function1<Float, Unit>, onDismiss: Function0<Unit>, onNavigate: Function1<Any?, Unit>, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(1238131895)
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
        // Shifting dirty right by 9 moves the onDismiss slot into the first slot of the Dialog
        // call, so the dialog can skip on the comparison already made.
        _Bitmaps.Dialog(onDismiss, null,
            ThreadMap_jvmKt.rememberComposableLambda(937125454, composer, `PlaybackSpeedDialogKt$PlaybackSpeedDialog$1`(onNavigate, speeds, currentSpeed, onSpeedSelected)),
            composer, ((dirty shr 9) and 0xe) or 0x180, 2)
    }
    val endRestartGroup: RecomposeScopeImpl? = composer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = `PlaybackSpeedDialogKt$$ExternalSyntheticLambda0`(speeds, currentSpeed, onSpeedSelected, onDismiss, onNavigate, changed)
    }
}
