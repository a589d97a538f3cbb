/*
 * Lays out the signed-in app: a Scaffold with TvTopBar on top and, under it, a row holding the
 * side panel and the navigation host. The current route is read as Compose state, so every
 * navigation recomposes this screen and checks again whether the panel belongs on screen. When the
 * panel leaves composition, its dispose callback reports false, so the top bar leaves with it.
 */
package com.renbetia.androidtv.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.renbetia.androidtv.model.CurrentUser

@Composable
fun AuthenticatedMainScreen(
    navController: NavHostController,
    user: CurrentUser,
    popBackStackIsLastScreenBackClick: () -> Boolean
) {
    // The top bar starts hidden and only the panel's visibility callback changes it.
    var isTopBarVisible by remember {
        mutableStateOf(false)
    }
    // The players fill the screen: the panel, and with it the top bar, leaves while one is shown.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // Only the part of the route before the first slash is tested. For example,
    // movie_player/{hls}/{title}/{position}/{movieAlphaId} gives movie_player, which ends in
    // _player, while home_screen does not. A null route, before any entry exists, counts as not a
    // player.
    val isPlayerScreen = route?.substringBefore('/')?.endsWith("_player") == true

    // innerPadding keeps the row below the top bar while the bar is shown.
    Scaffold(
        topBar = {
            if (isTopBarVisible) {
                // Composed only while visible, so it holds no state between show and hide.
                TvTopBar(navController, user)
            }
        }
    ) { innerPadding ->
        Row(modifier = Modifier.padding(innerPadding)) {
            // Each menu click calls navigate with no options, which adds another back stack entry
            // even when that screen is already current.
            if (!isPlayerScreen) CollapsiblePanel(isTopBarVisible = isTopBarVisible, onVisibilityChanged = {
                isTopBarVisible = it
            }, popBackStackIsLastScreenBackClick = popBackStackIsLastScreenBackClick,
                onMainScreenClick = {
                    navController.navigate("home_screen")
                },
                onProfileScreenClick = {
                    navController.navigate("profile_screen")
                }, onMenuItemClick = { navController.navigate(it) })
            // Shares the same navController and back callback as the panel, so menu navigation and
            // back presses act on one back stack.
            AuthenticatedMainScreenAppContent(
                navController,
                popBackStackIsLastScreenBackClick
            )
        }
    }
}
