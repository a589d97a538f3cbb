/*
 * Chooses between the login flow and the signed-in app, based on the session held by
 * LogInScreenViewModel. On first composition it asks the view model to restore the stored user and
 * token, then observes the view model's state flows. While the user is null, every login input and
 * callback goes to LogInScreen. Once a user appears, the same composition switches to
 * AuthenticatedMainScreen with the remembered nav controller.
 */
package com.renbetia.androidtv.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.renbetia.androidtv.ui.log_in_screen.LogInScreen
import com.renbetia.androidtv.ui.log_in_screen.LogInScreenViewModel

@Composable
fun MainScreen() {
    // Remembered at this level, above the branch, so the controller and its back stack outlive a
    // switch between the two screens.
    val navController = rememberNavController()
    val logInScreenViewModel: LogInScreenViewModel = hiltViewModel()

    // Restore the stored session and device token once when the screen enters the composition.
    LaunchedEffect(Unit) {
        logInScreenViewModel.checkLoggedUser()
        logInScreenViewModel.checkTokenExist()
    }

    // A null user shows the login screen; a new user value recomposes this into the main screen.
    val currentUser by logInScreenViewModel.currentUser.collectAsState()
    // Copy the delegated state into a local val so the null check below can smart-cast it; Kotlin
    // cannot smart-cast a delegated property.
    val user = currentUser
    // These four are collected on every pass whatever the branch, though only LogInScreen reads
    // them.
    val deviceCode by logInScreenViewModel.deviceCode.collectAsState()
    val isLoading by logInScreenViewModel.isLoading.collectAsState()
    val isLoggedIn by logInScreenViewModel.isLoggedIn.collectAsState()
    val error by logInScreenViewModel.error.collectAsState()
    if (user == null) {
        // A log-in sets the user, which recomposes this into the main screen; nothing else to do.
        LogInScreen(
            logInScreenViewModel::getDeviceCode, deviceCode, isLoading, isLoggedIn, error,
            logInScreenViewModel::clearErrorData, logInScreenViewModel::logIn,
            logInScreenViewModel::checkDeviceEnteredCode, onLoggedIn = {}
        )
    } else {
        // The back callback returns navigateUp's result, which is false when there is no entry to
        // pop.
        AuthenticatedMainScreen(navController, user) { navController.navigateUp() }
    }
}
