/*
 * Recomposes LogInScreen through the composer it receives, passing on the nine screen arguments
 * captured at construction in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.runtime.ComposerImpl
import com.renbetia.androidtv.domain.DataError
import com.renbetia.androidtv.model.DeviceCode
import com.renbetia.androidtv.ui.general.compose

class LogInScreenKtExternalSyntheticLambda7
    (
    private val getDeviceCode: () -> Unit,
    private val deviceCode: DeviceCode?,
    private val isLoading: Boolean,
    private val isLoggedIn: Boolean?,
    private val error: DataError.Network?,
    private val clearErrorData: () -> Unit,
    private val logIn: (String, String) -> Unit,
    private val checkDeviceEnteredCode: () -> Unit,
    private val onLoggedIn: () -> Unit,
    private val changed: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // A p0 that is not a ComposerImpl makes this cast throw a ClassCastException.
        val composer = p0 as ComposerImpl
        // Only the composer from p0 is used.
        composer.compose { LogInScreen(
            getDeviceCode,
            deviceCode,
            isLoading,
            isLoggedIn,
            error,
            clearErrorData,
            logIn,
            checkDeviceEnteredCode,
            onLoggedIn
        ) }
        return Unit
    }
}
