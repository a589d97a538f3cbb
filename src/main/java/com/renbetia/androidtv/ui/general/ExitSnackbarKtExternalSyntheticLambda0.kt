package com.renbetia.androidtv.ui.general

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Перезапуск рекомпозиции: classId 0 — ExitSnackbar, иначе — VpnWarningDialog
class ExitSnackbarKtExternalSyntheticLambda0(
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        when (classId) {
            0 -> {
                // "changed or 1" sets the force bit, so the restarted call runs instead of being
                // skipped.
                return ExitSnackbar(onDismiss, composer, updateChangedFlags(changed or 1))
            }
            else -> {
                return VpnWarningDialog(onDismiss, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
