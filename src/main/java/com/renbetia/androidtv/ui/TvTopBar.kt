/*
 * Draws the header row of the main screens: the tabs from topBarItems on the left, then the user's
 * name and an optional PRO badge on the right. The current back-stack entry is observed as state,
 * so the selected tab follows navigation. A tab click navigates to that tab's route through the
 * shared NavHostController.
 */
package com.renbetia.androidtv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.Colors
import com.renbetia.androidtv.model.CurrentUser
import com.renbetia.androidtv.ui.main_screens.top_app_bar.TopBarItem
import com.renbetia.androidtv.ui.movie_series_view.TopAppTabContent

/**
 * List order is the on-screen order; each route is passed to navigate, so it must match a
 * destination in the controller's graph.
 */
private val topBarItems = listOf(
    TopBarItem("home_screen", "Главная"),
    TopBarItem("search_screen", "Поиск"),
    TopBarItem("catalog_screen", "Каталог"),
    TopBarItem("favorites_screen", "Избранное"),
    TopBarItem("history_screen", "История"),
)

/** The main screens as tabs, the current one selected, and the user with their PRO days. */
@Composable
fun TvTopBar(navController: NavHostController, user: CurrentUser) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null while no entry is on the back stack; then no tab is selected.
    val route = backStackEntry?.destination?.route
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        topBarItems.forEach { item ->
            TopAppTabContent(item, route == item.route) { navController.navigate(item.route) }.invoke()
        }
        // The weighted spacer takes all leftover width, pushing the name and badge to the right
        // edge.
        Spacer(Modifier.weight(1f))
        // An empty name falls back to the login.
        Text(text = user.name.ifEmpty { user.login }, style = MaterialTheme.typography.titleSmall)
        if (user.proDays > 0) {
            Text(
                text = "PRO ${user.proDays} дн.",
                color = Color(Colors.proDaysCountGreenColor.toULong()),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
