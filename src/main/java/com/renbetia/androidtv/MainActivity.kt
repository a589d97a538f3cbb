/*
 * Shows the main screen through a one-destination navigation host inside the app theme. When the
 * device's UI mode is not television, a dialog asks for confirmation first. The answer is stored
 * in SharedPreferences under TV_CONFIRMED_KEY, and the dialog appears on each start until true has
 * been stored there. Dismissing the dialog finishes the activity.
 */
package com.renbetia.androidtv

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renbetia.androidtv.data.PreferencesManager
import com.renbetia.androidtv.ui.MainScreen
import com.renbetia.androidtv.ui.general.TvDialog
import com.renbetia.androidtv.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The PreferencesManager key of the answer "I use a TV" given on a device that is not a TV. */
const val TV_CONFIRMED_KEY = "tv_confirmed"

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Masking with UI_MODE_TYPE_MASK keeps only the device-type bits, so the night-mode bits
        // in uiMode do not affect the test.
        val isTv = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK ==
            Configuration.UI_MODE_TYPE_TELEVISION
        val preferences = preferencesManager.preferences
        setContent {
            AppTheme {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = "main_screen") {
                    composable("main_screen") {
                        MainScreen()
                    }
                }
                // A missing key reads as false, so a non-TV device sees the dialog until the
                // stored answer is true.
                if (!isTv && !preferences.getBoolean(TV_CONFIRMED_KEY, false)) {
                    // Confirming recreates the activity, which then finds the stored answer.
                    TvDialog(
                        onConfirm = { preferences.edit().putBoolean(TV_CONFIRMED_KEY, it).commit() },
                        onDismiss = { finish() }
                    )
                }
            }
        }
    }
}
