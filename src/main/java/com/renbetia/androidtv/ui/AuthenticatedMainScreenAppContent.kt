package com.renbetia.androidtv.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.renbetia.androidtv.ui.general.ExitSnackbar

@Composable
fun AuthenticatedMainScreenAppContent(
    navController: NavHostController,
    popBackStackIsLastScreenBackClick: () -> Boolean
) {
    val activity = LocalContext.current as? Activity
    var showExitSnackbar by remember { mutableStateOf(false) }
    // Registered before the NavHost's and the screens' own handlers, so it gets Back only when none
    // of them takes it: on the last screen the first press shows the hint, a second one exits.
    BackHandler {
        if (showExitSnackbar) activity?.finish()
        else if (!popBackStackIsLastScreenBackClick()) showExitSnackbar = true
    }
    Box {
        NavHost(navController = navController, startDestination = "home_screen") {
            composable("home_screen") {
                Box(Modifier.fillMaxSize())
            }
            composable("profile_screen") {
                Box(Modifier.fillMaxSize())
            }
            // destinations
        }
        if (showExitSnackbar) ExitSnackbar(onDismiss = { showExitSnackbar = false })
    }
}
