/*
 * Shows a warning dialog about an active VPN and tests the active network for VPN transport. The
 * dialog is a material3 AlertDialog whose confirm button and dismiss request both call onDismiss,
 * so the caller owns whether it stays visible. isVpnActive only reads the current capabilities and
 * keeps no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.movie_player.components

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.tv.material3.Button
import com.renbetia.androidtv.ui.general.compose

/** Warns that a VPN is on; "Ок" and Back close it through onDismiss. */
fun VpnWarningDialog(onDismiss: () -> Unit, composer: Composer, changed: Int) = composer.compose {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = onDismiss, content = ComposableSingletons.VpnWarningDialogKt.lambda_1.asComposable()) },
        title = ComposableSingletons.VpnWarningDialogKt.lambda_2 as @Composable () -> Unit,
        text = ComposableSingletons.VpnWarningDialogKt.lambda_3 as @Composable () -> Unit
    )
}

/** Whether the active network goes through a VPN: the players show VpnWarningDialog first then. */
fun isVpnActive(context: Context): Boolean {
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // A null capabilities result becomes false through the comparison with true.
    return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}
