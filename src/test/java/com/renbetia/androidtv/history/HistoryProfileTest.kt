package com.renbetia.androidtv.history

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.unit.height
import androidx.lifecycle.ViewModelProvider
import com.renbetia.androidtv.MainActivity
import com.renbetia.androidtv.home.StandInRule
import com.renbetia.androidtv.home.hostNav
import com.renbetia.androidtv.home.logIn
import com.renbetia.androidtv.home.open
import com.renbetia.androidtv.home.routeOf
import com.renbetia.androidtv.home.waitShown
import com.renbetia.androidtv.ui.history_screen.HistoryScreenViewModel
import com.renbetia.androidtv.ui.history_screen.refreshHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HistoryProfileTest {

    @get:Rule(order = 0)
    val standIn = StandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Searches the view tree depth-first. It returns the view itself if it is a WebView; for a
     * ViewGroup, the first WebView found among its children in child order; for any other leaf,
     * null.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    @Test
    fun historyLoadsPageAfterPage() {
        rule.logIn("viewer")
        rule.open("История")
        rule.waitShown("Тихая гавань 4 | S1E3")
        // Scrolling to index 40 must bring in rows that only a later page holds, such as "Ночной
        // поезд 5".
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(40)
        rule.waitShown("Ночной поезд 5")
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(44)
        // An exact-text match, so only the entry titled plainly "Ночной поезд" counts, not its
        // numbered neighbours.
        rule.onNodeWithText("Ночной поезд").assertExists()
    }

    @Test
    fun emptyHistory() {
        rule.logIn("newbie")
        rule.open("История")
        rule.waitShown("История просмотров пуста")
    }

    @Test
    fun historyEntriesOpenSeriesPlayerAndMovie() {
        rule.logIn("viewer")
        // hostNav lets the test read the route arguments each history entry navigates with.
        val nav = rule.hostNav("history_screen")
        rule.waitShown("Тихая гавань 4 | S1E3")
        rule.onNodeWithText("Тихая гавань 4 | S1E3").performClick()
        // A series entry goes straight to the series player, not to the series page. Its label
        // "Тихая гавань 4 | S1E3" matches season number 1 and episode index 3 in the arguments.
        assertEquals(
            listOf("series_player/{seasonId}/{seriesTitle}/{episodeIndex}/{voiceOver}/{seasonNumber}", "401", "Тихая гавань 4", "3", "Оригинал", "1"),
            rule.routeOf(nav, "seasonId", "seriesTitle", "episodeIndex", "voiceOver", "seasonNumber")
        )
        rule.runOnIdle { nav.popBackStack() }
        // Coming back reloads the history from its first page.
        rule.waitForIdle()
        // performScrollToIndex needs exactly one matching node, so the test waits until a single
        // scrollable list remains after the back transition.
        rule.waitUntil(10_000) { rule.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().size == 1 }
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(21)
        // Index 21 brings "Ночной поезд 24" into view, and that entry opens the movie page with
        // alpha id m24.
        rule.onNodeWithText("Ночной поезд 24").performClick()
        assertEquals(listOf("movie_view/{movieAlphaId}", "m24"), rule.routeOf(nav, "movieAlphaId"))
    }

    @Test
    fun refreshWhileAPageLoadsStartsAgainFromTheFirstPage() {
        rule.logIn("viewer")
        val nav = rule.hostNav("history_screen")
        rule.waitShown("Тихая гавань 4 | S1E3")
        // The view model is scoped to the history_screen back-stack entry, so ViewModelProvider on
        // that entry returns the instance the screen uses.
        val model = rule.runOnIdle { ViewModelProvider(nav.currentBackStackEntry!!)[HistoryScreenViewModel::class.java] }
        // The first page must finish loading before its items are captured as the baseline.
        rule.waitUntil(10_000) { rule.runOnIdle { !model.isLoading.value } }
        val firstPage = model.historyItems.value
        // The second page is still on its way when the screen comes back and refreshes.
        rule.runOnIdle { model.loadNextPage(); model.refreshHistory(firstPage) }
        rule.waitUntil(10_000) { rule.runOnIdle { model.historyItems.value.isNotEmpty() && !model.isLoading.value } }
        // The list must begin with the first page's items unchanged, and currentPage must read 1.
        // Together these show that the page-2 load started before the refresh did not advance
        // paging.
        assertEquals(firstPage, model.historyItems.value.take(firstPage.size))
        assertEquals(1, rule.runOnIdle { model.currentPage })
    }

    @Test
    fun profileBackReturns() {
        rule.logIn("viewer")
        rule.waitShown("Ночной поезд 24")
        rule.open("Профиль")
        // The profile's back button is found by its content description and must lead back to the
        // home screen with its last-watched movie.
        rule.onNodeWithContentDescription("Назад").performClick()
        rule.waitShown("Ночной поезд 24")
    }

    @Test
    fun profileSpeedTestShowsServerUrl() {
        rule.logIn("viewer")
        rule.open("Профиль")
        rule.onNodeWithText("Запустить тест скорости").performClick()
        // The speed test adds a WebView to the window, and polling the decor view tree waits for
        // it to appear.
        rule.waitUntil(10_000) { findWebView(rule.activity.window.decorView) != null }
        // Robolectric's WebView shadow records the last URL loaded, which must end with the
        // server's /speedtest-file path.
        val url = shadowOf(findWebView(rule.activity.window.decorView)).lastLoadedUrl
        assertTrue(url, url.endsWith("/speedtest-file"))
        // The test page leaves the log-out button its full height.
        assertEquals(
            rule.onNodeWithText("Запустить тест скорости").getBoundsInRoot().height,
            rule.onNodeWithText("Выйти из аккаунта").getBoundsInRoot().height
        )
    }

    @Test
    fun profileLogOutShowsLogIn() {
        rule.logIn("viewer")
        rule.open("Профиль")
        rule.onNodeWithText("Выйти из аккаунта").performClick()
        // Logging out must bring back the log-in screen, whose title is "Вход в аккаунт".
        rule.waitShown("Вход в аккаунт")
    }
}
