/*
 * Wraps onDismiss, the stored changed flags and a classId selector in one Function2, so either
 * ExitSnackbar or VpnWarningDialog can be composed again from it. invoke ignores its Int argument
 * and branches only on classId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renbetia.androidtv.ui.general

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.renbetia.androidtv.ui.movie_player.components.VpnWarningDialog

// Перезапуск рекомпозиции: classId 0 — ExitSnackbar, иначе — VpnWarningDialog
class ExitSnackbarKtExternalSyntheticLambda0(
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        when (classId) {
            0 -> {
                return composer.compose { ExitSnackbar(onDismiss) }
            }
            else -> {
                // The stored changed value gets its lowest bit set and then goes through
                // updateChangedFlags before it reaches VpnWarningDialog.
                return VpnWarningDialog(onDismiss, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
