/*
 * Draws the profile screen as one column: a back button, a button that toggles the speed test, an
 * optional web view for it, and a full-width log-out button. The speed-test toggle and URL come
 * from ProfileViewModel as two flows, while log-out goes to LogInScreenViewModel, so the screen
 * works with two separate models.
 */
package com.renbetia.androidtv.ui.profile_screen

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.IconButton
import com.renbetia.androidtv.Dimens
import com.renbetia.androidtv.ui.log_in_screen.LogInScreenViewModel

/**
 * Back, the speed test (the server's test page in a web view) and log-out.
 */
@Composable
fun ProfileScreen(
    navigateUp: () -> Unit,
    logInScreenViewModel: LogInScreenViewModel = hiltViewModel(),
    profileViewModel: ProfileViewModel = hiltViewModel()
) {
    val showSpeedTest by profileViewModel.showSpeedTest.collectAsState()
    val speedTestUrl by profileViewModel.speedTestUrl.collectAsState()
    Column(Modifier.padding(Dimens.mainPadding.dp), verticalArrangement = Arrangement.spacedBy(Dimens.mainPadding.dp)) {
        IconButton(navigateUp, Modifier.semantics { contentDescription = "Назад" }, ComposableSingletons.lambda_1)
        Button(onClick = profileViewModel::toggleSpeedTest, content = ComposableSingletons.lambda_2)
        // The web view appears only when the toggle is on and a URL has arrived. An empty URL
        // keeps it hidden even with the toggle on.
        if (showSpeedTest && speedTestUrl.isNotEmpty()) {
            // The factory builds one WebView. update runs after creation and again whenever the
            // speedTestUrl it reads changes, calling loadUrl each time, so a new URL reloads the
            // page.
            AndroidView(
                factory = { WebView(it) },
                // Up to 300 dp, less where the screen leaves less, so the log-out button stays whole.
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false).height(300.dp),
                update = { it.loadUrl(speedTestUrl) }
            )
        }
        Button(
            onClick = logInScreenViewModel::logOut,
            modifier = Modifier.fillMaxWidth(),
            content = ComposableSingletons.lambda_3
        )
    }
}
