/*
 * Shared Compose test helpers for the app's UI tests, followed by the home screen tests. The
 * helpers extend AndroidComposeTestRule: logIn fills the log-in form, open clicks side-panel
 * entries, waitShown polls for text, hostNav swaps the activity content for a nav host whose
 * controller the test keeps, and routeOf reads that controller's current route and arguments.
 * hostNav must run after logIn, since it hosts the authenticated content, and routeOf needs a
 * controller from hostNav. HomeTest checks the last-watched cards, their empty state, state kept
 * across navigation, and the routes the cards open.
 */
package com.renbetia.androidtv.home

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.renbetia.androidtv.MainActivity
import com.renbetia.androidtv.ui.AuthenticatedMainScreenAppContent
import com.renbetia.androidtv.ui.theme.AppTheme
import com.renbetia.androidtv.stub.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starts the API stand-in before the activity and stops it after. */
class StandInRule : ExternalResource() {
    /**
     * Runs before each test. The test classes give this rule order 0, so JUnit applies it ahead of
     * the compose rule that launches the activity.
     */
    override fun before() {
        ApiStandIn.start()
    }

    override fun after() = ApiStandIn.shutdown()
}

/** Logs in on the log-in screen and waits for the side panel. */
fun AndroidComposeTestRule<*, *>.logIn(login: String) {
    // Waits for the log-in screen to settle. The first text field takes the login and the second
    // the password, built as the login plus "-pass" ("viewer" gives "viewer-pass").
    waitForIdle()
    onAllNodes(hasSetTextAction())[0].performTextInput(login)
    onAllNodes(hasSetTextAction())[1].performTextInput("$login-pass")
    onNodeWithText("Войти").performClick()
    // The side panel's "Профиль" entry appearing marks a successful log-in; if it has not appeared
    // within 10 s, the wait fails.
    waitUntil(10_000) { onAllNodesWithContentDescription("Профиль").fetchSemanticsNodes().isNotEmpty() }
}

/** Opens a side-panel entry by its label. */
fun AndroidComposeTestRule<*, *>.open(menuItem: String) {
    onNodeWithContentDescription(menuItem).performClick()
    waitForIdle()
}

/** How a Text node is laid out: its style (with its colour) and its lines. */
fun SemanticsNodeInteraction.textLayout(): TextLayoutResult = mutableListOf<TextLayoutResult>()
    .also { fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0]

/**
 * Polls for up to 10 s until at least one node shows the text, matched whole unless substring is
 * true. It returns as soon as any match exists, even if there are several.
 */
fun AndroidComposeTestRule<*, *>.waitShown(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Shows the app's nav host (at route, if given) with a nav controller the test holds, as the shell does. */
fun AndroidComposeTestRule<*, *>.hostNav(route: String? = null): NavHostController {
    // lateinit because nav is assigned inside the composition; setContent composes before
    // runOnIdle reads it.
    lateinit var nav: NavHostController
    runOnUiThread {
        // setContent replaces MainActivity's content, so the test's controller drives the
        // authenticated screen directly. The trailing lambda calls navigateUp on that same
        // controller.
        activity.setContent { AppTheme { nav = rememberNavController(); AuthenticatedMainScreenAppContent(nav) { nav.navigateUp() } } }
    }
    // runOnIdle waits for the first composition to assign nav. Without a route, the graph stays at
    // its start destination.
    if (route != null) runOnIdle { nav.navigate(route) }
    waitForIdle()
    return nav
}

/** The current route pattern and the named arguments. */
fun AndroidComposeTestRule<*, *>.routeOf(nav: NavHostController, vararg args: String) = runOnIdle {
    // Returns the route pattern, then each named argument as a string, or null where an argument
    // is absent. For example, "seriesId" on series_view/4 gives [series_view/{seriesId}, 4]. The
    // !! throws if the back stack is empty.
    nav.currentBackStackEntry!!.let { e -> listOf(e.destination.route) + args.map { e.arguments?.getString(it) } }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeTest {

    @get:Rule(order = 0)
    val standIn = StandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsLastWatchedMovieAndSeries() {
        rule.logIn("viewer")
        rule.waitShown("Ночной поезд 24")
        rule.onNodeWithText("21:30").assertExists()
        rule.onNodeWithText("Тихая гавань 4").assertExists()
    }

    @Test
    fun nothingWatchedShowsNoCard() {
        rule.logIn("newbie")
        // waitForIdle lets the home screen's loads finish, so the absence checks cannot pass
        // merely because loading has not ended.
        rule.waitForIdle()
        rule.onNodeWithText("Ночной поезд", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Тихая гавань", substring = true).assertDoesNotExist()
    }

    @Test
    fun loadedStateSurvivesNavigation() {
        rule.logIn("viewer")
        rule.waitShown("Ночной поезд 24")
        rule.open("Профиль")
        ApiStandIn.shutdown()
        rule.open("Главная")
        rule.onNodeWithText("Ночной поезд 24").assertExists()
    }

    @Test
    fun cardsOpenSeriesAndMovieRoutes() {
        rule.logIn("viewer")
        // With no route, hostNav leaves the graph at its start destination, where the home cards
        // show.
        val nav = rule.hostNav()
        rule.waitShown("Тихая гавань 4")
        rule.onNodeWithText("Тихая гавань 4").performClick()
        // The series card opens series_view with id 4, and the movie card below opens movie_view
        // with alpha id m24.
        assertEquals(listOf("series_view/{seriesId}", "4"), rule.routeOf(nav, "seriesId"))
        rule.runOnIdle { nav.popBackStack() }
        rule.waitShown("Ночной поезд 24")
        rule.onNodeWithText("Ночной поезд 24").performClick()
        assertEquals(listOf("movie_view/{movieAlphaId}", "m24"), rule.routeOf(nav, "movieAlphaId"))
    }
}
