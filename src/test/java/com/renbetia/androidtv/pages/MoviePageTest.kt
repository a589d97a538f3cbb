package com.renbetia.androidtv.pages

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.renbetia.androidtv.MainActivity
import com.renbetia.androidtv.di.PREFERENCES_NAME
import com.renbetia.androidtv.di.TOKEN_KEY
import com.renbetia.androidtv.home.textLayout
import com.renbetia.androidtv.stub.ApiStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Logs in to the stand-in as "viewer" through MainActivity; pages are opened by their route. */
abstract class PageTestBase {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Launched in logIn and closed in stop; tests use it to reach the activity on its main thread.
     */
    lateinit var scenario: ActivityScenario<MainActivity>
    lateinit var base: String

    @Before
    fun logIn() {
        base = ApiStandIn.start()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("viewer")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("viewer-pass")
        rule.onNodeWithText("Войти").performClick()
        // Waits for the side-panel profile entry, which shows once the shell has replaced the
        // log-in screen.
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("Профиль").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Ends the screen and runs what it leaves queued (paging dispatches, Media3's session registry) before the next test. */
    @After
    fun stop() {
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
        ApiStandIn.shutdown()
    }

    /** The shell's NavController, reached from its NavHost's Back callback (the last one registered). */
    fun nav(): NavController {
        lateinit var nav: NavController
        scenario.onActivity { a ->
            val callbacks = a.onBackPressedDispatcher.field("onBackPressedCallbacks") as Collection<*>
            val onBack = callbacks.last { it!!.javaClass.simpleName == "PredictiveBackHandlerCallback" }!!.field("currentOnBack")
            // Follows private fields from that callback's back lambda to its captured
            // ComposeNavigator, then to the navigator's state, then to the NavController that
            // encloses it.
            nav = onBack.field("\$composeNavigator").field("_state").field("this\$0") as NavController
        }
        return nav
    }

    /**
     * Looks the field up on the object's class and then on each superclass, because declaredFields
     * holds only the fields declared on one class. It throws if no class has the field or if its
     * value is null.
     */
    private fun Any.field(name: String): Any = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredFields.find { it.name == name } }.also { it.isAccessible = true }.get(this)!!

    fun open(route: String) {
        // onActivity runs the navigation on the main thread.
        scenario.onActivity { nav().navigate(route) }
    }

    fun waitFor(text: String): SemanticsNodeInteraction {
        // Polls for up to 5 s, then returns a single-node interaction; using it fails if the text
        // matches more than one node.
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        return rule.onNode(hasText(text))
    }

    /** The route and arguments the shell shows now. */
    fun assertAt(route: String, vararg args: Pair<String, String>) {
        // waitForIdle lets a pending navigation settle before the back stack is read.
        rule.waitForIdle()
        val entry = nav().currentBackStackEntry!!
        assertEquals(route, entry.destination.route)
        // Each pair names an argument and the string it must hold; an absent argument reads as
        // null and fails the check.
        args.forEach { (name, value) -> assertEquals(value, entry.arguments?.getString(name)) }
    }

    /** Sets up the stand-in's state as the logged-in user, e.g. "PUT", "movies/m4/position?position=90". */
    fun api(method: String, path: String): String {
        val token = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(TOKEN_KEY, null)
        // OkHttp needs a request body for methods such as PUT and rejects one for GET, so only
        // non-GET calls send an empty body.
        val body = if (method == "GET") null else ByteArray(0).toRequestBody()
        val request = Request.Builder().url(base + path).header("Authorization", "Bearer $token").method(method, body).build()
        // Runs the call synchronously on the test thread and returns the body as text; use closes
        // the response.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MoviePageTest : PageTestBase() {

    @Test
    fun showsDetailsAndBackReturns() {
        open("movie_view/m1")
        waitFor("Ночной поезд")
        rule.onNodeWithText("Night Train").assertExists()
        // The details are drawn in the theme's onSecondary, which must read on the dark backdrop.
        assertTrue(rule.onNodeWithText("Night Train").textLayout().layoutInput.style.color.luminance() > 0.5f)
        rule.onNodeWithText("1994г. • Драма, Триллер", substring = true).assertExists()
        rule.onNodeWithText("Казахстан").assertExists()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Back from a page opened over home must return to home_screen.
        assertAt("home_screen")
    }

    @Test
    fun favoritesButtonPutsChangesAndDeletes() {
        // m4 is in none of the viewer's lists; each step reopens the page, so its label comes from the stand-in.
        listOf(
            Triple("В избранное", "Буду смотреть", "\"will\""),
            Triple("Буду смотреть", "Просмотренно", "\"watched\""),
            Triple("Просмотренно", "Убрать из избранного", "null")
        ).forEach { (shown, chosen, kind) ->
            open("movie_view/m4")
            waitFor(shown).performClick()
            rule.onNode(hasText(chosen)).performClick()
            rule.waitUntil(5000) { "\"fav_kind\":$kind" in api("GET", "movies/m4") }
        }
        open("movie_view/m4")
        waitFor("В избранное")
    }

    @Test
    fun playOpensPlayerAtSavedPosition() {
        // Seeds a saved position of 95 for m4, which must reach the player route as its position
        // argument.
        api("PUT", "movies/m4/position?position=95")
        open("movie_view/m4")
        // The button label starts with two spaces, and the exact-text match includes them.
        waitFor("  Смотреть").performClick()
        assertAt(
            "movie_player/{hls}/{title}/{position}/{movieAlphaId}",
            "hls" to base + "hls/movie/m4/master.m3u8", "title" to "Ночной поезд 4", "position" to "95", "movieAlphaId" to "m4"
        )
    }

    @Test
    fun unknownAlphaIdShowsNoMovie() {
        open("movie_view/nope")
        Thread.sleep(500)
        rule.waitForIdle()
        rule.onNodeWithText("  Смотреть").assertDoesNotExist()
        assertAt("movie_view/{movieAlphaId}", "movieAlphaId" to "nope")
        scenario.onActivity { assertTrue(!it.isFinishing) }
    }
}
