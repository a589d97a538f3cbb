/*
 * Draws the side menu from a fixed list and turns its focus state into width, labels and top bar
 * visibility. Focus entering the column sets isExpanded, a LaunchedEffect keyed on it corrects the
 * parent's top bar flag, and disposal clears that flag. Clicks are routed by item id, so home and
 * profile can be handled apart from the rest.
 */
package com.renbetia.androidtv.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.renbetia.androidtv.ui.general.MenuItem

/**
 * List order is top-to-bottom menu order; any id other than home and profile is passed straight to
 * navigate, so it must match a NavHost route.
 */
private val panelMenu = listOf(
    MenuItem("home_screen", "Главная", Icons.Default.Home),
    MenuItem("search_screen", "Поиск", Icons.Default.Search),
    MenuItem("catalog_screen", "Каталог", Icons.AutoMirrored.Filled.List),
    MenuItem("favorites_screen", "Избранное", Icons.Default.Favorite),
    MenuItem("history_screen", "История", Icons.Default.DateRange),
    MenuItem("profile_screen", "Профиль", Icons.Default.Person),
)

/**
 * The side menu: a column of icons that shows its labels while it has focus. It shows the top bar
 * while it is closed and hides it while it is open or gone. Back is handled by the screens' host.
 */
@Composable
fun CollapsiblePanel(
    isTopBarVisible: Boolean,
    onVisibilityChanged: (Boolean) -> Unit,
    popBackStackIsLastScreenBackClick: () -> Boolean,
    onMainScreenClick: () -> Unit,
    onProfileScreenClick: () -> Unit,
    onMenuItemClick: (String) -> Unit
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Runs on first composition and on every change of isExpanded. Starting with both false, it
    // reports true and the bar shows; once focus enters, both are true and it reports false.
    // isTopBarVisible is not a key of the effect.
    LaunchedEffect(isExpanded) {
        if (isTopBarVisible == isExpanded) onVisibilityChanged(!isExpanded)
    }
    // Runs once; on leaving composition, as on player routes, it reports false.
    DisposableEffect(Unit) {
        onDispose { onVisibilityChanged(false) }
    }
    // hasFocus stays true while any item holds focus and turns false when focus moves out to the
    // content.
    Column(
        Modifier
            .fillMaxHeight()
            .width(if (isExpanded) 200.dp else 72.dp)
            .background(MaterialTheme.colorScheme.surface)
            .onFocusChanged { isExpanded = it.hasFocus }
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Focus does not enlarge an item, because focusedScale is 1; any id other than home and
        // profile falls through to onMenuItemClick.
        panelMenu.forEach { item ->
            Surface(
                onClick = {
                    when (item.id) {
                        "home_screen" -> onMainScreenClick()
                        "profile_screen" -> onProfileScreenClick()
                        else -> onMenuItemClick(item.id)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ClickableSurfaceDefaults.colors(containerColor = Color.Transparent),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f)
            ) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Items without an icon show the home icon; the label serves as
                    // contentDescription even while it is hidden.
                    Icon(item.icon ?: Icons.Default.Home, contentDescription = item.text)
                    // The collapsed 72 dp width leaves room for the icon alone.
                    if (isExpanded) {
                        Spacer(Modifier.width(12.dp))
                        Text(text = item.text, maxLines = 1)
                    }
                }
            }
        }
    }
}
