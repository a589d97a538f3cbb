package com.renbetia.androidtv.login

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.ProgressBarRangeInfo.Companion.Indeterminate
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.renbetia.androidtv.MainActivity
import com.renbetia.androidtv.TV_CONFIRMED_KEY
import com.renbetia.androidtv.di.PREFERENCES_NAME
import com.renbetia.androidtv.di.TOKEN_KEY
import com.renbetia.androidtv.stub.ApiStandIn
import com.renbetia.androidtv.ui.log_in_screen.LOCKOUT_SECONDS
import com.renbetia.androidtv.ui.log_in_screen.LogInScreenViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LogInTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The same preferences file the app keeps its token and TV flag in; tests read it, and one
     * test writes to it.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Application>()
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * Tests that relaunch the activity reassign this, and stop closes whichever scenario is
     * current at the end.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        ApiStandIn.start()
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun stop() {
        scenario.close()
        ApiStandIn.shutdown()
    }

    /**
     * Uses a substring match, so messages that carry changing text after a fixed prefix, such as
     * "Повторите через", still match.
     */
    private fun waitFor(text: String, timeout: Long = 5000) =
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The profile entry of the side panel exists only once the shell has replaced the log-in
     * screen.
     */
    private fun waitForShell() = rule.waitUntil(5000) {
        rule.onAllNodesWithContentDescription("Профиль").fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Types the login into the first text field and the password into the second. Fields keep
     * earlier input, so callers clear them before retyping.
     */
    private fun submit(login: String, password: String) {
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(login)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        rule.onNodeWithText("Войти").performClick()
    }

    private fun logIn() {
        submit("viewer", "viewer-pass")
        waitForShell()
    }

    @Test
    fun startShowsLogIn() {
        // Without a stored token, the activity opens on the log-in screen.
        rule.onNodeWithText("Вход в аккаунт").assertExists()
        rule.onNodeWithText("Войти").assertExists()
    }

    @Test
    fun passwordLogInOpensShell() {
        logIn()
        rule.onNodeWithText("Вход в аккаунт").assertDoesNotExist()
        // A successful log-in must store a non-empty token under TOKEN_KEY.
        assertTrue(prefs.getString(TOKEN_KEY, null)!!.isNotEmpty())
    }

    @Test
    fun wrongPasswordShowsError() {
        submit("viewer", "wrong")
        waitFor("Неверный логин или пароль")
    }

    @Test
    fun emptyFieldIsNotSent() {
        // Three sent attempts would lock the account; unsent ones leave it open.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("viewer")
        // The password field is still empty during these three clicks.
        repeat(3) { rule.onNodeWithText("Войти").performClick() }
        rule.waitForIdle()
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("viewer-pass")
        rule.onNodeWithText("Войти").performClick()
        // Reaching the shell proves that none of the three empty clicks counted towards a lockout.
        waitForShell()
    }

    @Test
    fun lockoutBlocksSubmitsUntilItEnds() {
        // This wrong submit, plus the two clicks in the loop, makes three failed attempts, which
        // start the countdown. The fields still hold "viewer" and "wrong", so each click resends
        // them.
        submit("viewer", "wrong")
        repeat(2) {
            // The next submit is sent only once the last answer is in.
            rule.waitUntil(5000) { rule.onAllNodes(hasProgressBarRangeInfo(Indeterminate)).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Войти").performClick()
        }
        waitFor("Повторите через")
        // Blocked: another account's right password is not sent while the countdown runs.
        rule.onAllNodes(hasSetTextAction())[0].performTextClearance()
        rule.onAllNodes(hasSetTextAction())[1].performTextClearance()
        submit("newbie", "newbie-pass")
        // Ten seconds into the lockout the countdown still shows and the shell has not opened, so
        // the newbie submit was held back.
        rule.mainClock.advanceTimeBy(10_000)
        rule.onNodeWithText("Повторите через", substring = true).assertExists()
        rule.onNodeWithContentDescription("Профиль").assertDoesNotExist()
        // Advancing the full LOCKOUT_SECONDS ends the countdown. The fields still hold newbie's
        // credentials, so one click then logs in.
        rule.mainClock.advanceTimeBy(LOCKOUT_SECONDS * 1000L)
        rule.onNodeWithText("Повторите через", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Войти").performClick()
        waitForShell()
    }

    @Test
    fun deviceCodeLogInStopsPollingOnceConfirmed() {
        // Switches to device-code log-in; the "Откройте" prompt appears once the code is fetched.
        rule.onNodeWithText("Код на сайте").performClick()
        waitFor("Откройте")
        // The stand-in confirms the code on its third check; one check every 3 s.
        rule.waitUntil(20_000) {
            // Each poll of the wait advances the compose clock by one 3 s check interval, so the
            // confirming third check comes after about three polls.
            rule.mainClock.advanceTimeBy(3000)
            rule.onAllNodesWithContentDescription("Профиль").fetchSemanticsNodes().isNotEmpty()
        }
        // Keeps the token stored by the confirmed check so the test can assert that it was
        // non-empty.
        val token = prefs.getString(TOKEN_KEY, null)
        // A further check would store the device code's token again.
        prefs.edit().putString(TOKEN_KEY, "after").commit()
        // Ten more seconds would cover three further 3 s checks if polling had not stopped. The
        // overwritten value must survive them.
        rule.mainClock.advanceTimeBy(10_000)
        rule.waitForIdle()
        assertEquals("after", prefs.getString(TOKEN_KEY, null))
        assertTrue(token!!.isNotEmpty())
    }

    @Test
    fun storedSessionIsRestoredAtNextStart() {
        logIn()
        scenario.close()
        // The relaunched activity reads the stored token, so the shell opens without the log-in
        // screen.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
        rule.onNodeWithContentDescription("Профиль").assertExists()
        rule.onNodeWithText("Войти").assertDoesNotExist()
    }

    @Test
    fun shellShowsPanelTopBarAndNavigates() {
        logIn()
        waitFor("Анна Зрительница")
        rule.onNodeWithText("PRO 30 дн.").assertExists()
        listOf("Главная", "Поиск", "Каталог", "Избранное", "История").forEach {
            rule.onNodeWithContentDescription(it).assertExists()
        }
        // Opening the profile puts a screen above home on the shell's back stack.
        rule.onNodeWithContentDescription("Профиль").performClick()
        // Back leaves the profile for the home screen; there, it shows the exit hint.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("повторно нажмите", substring = true).assertDoesNotExist()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("повторно нажмите", substring = true).assertExists()
    }

    @Test
    fun secondBackOnLastScreenExits() {
        logIn()
        // On home, the first Back shows the exit hint and keeps the activity open; the second Back
        // finishes it.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("повторно нажмите", substring = true).assertExists()
        scenario.onActivity {
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun logOutShowsLogInAgain() {
        logIn()
        // logOut is called on the activity-scoped LogInScreenViewModel, which must clear the
        // stored token and bring back the log-in screen.
        scenario.onActivity { ViewModelProvider(it)[LogInScreenViewModel::class.java].logOut() }
        waitFor("Вход в аккаунт")
        assertEquals(null, prefs.getString(TOKEN_KEY, null))
    }

    /**
     * These qualifiers drop "television", so the app asks whether it runs on a TV. "Закрыть
     * приложение" finishes the activity, while "Я использую ТВ" stores TV_CONFIRMED_KEY and
     * dismisses the prompt.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    fun nonTvDeviceAsksOnce() {
        rule.onNodeWithText("Закрыть приложение").performClick()
        rule.waitForIdle()
        scenario.onActivity { assertTrue(it.isFinishing) }
        scenario.close()
        // Closing stored nothing, so the relaunched activity asks again.
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("Я использую ТВ").performClick()
        rule.waitForIdle()
        assertTrue(prefs.getBoolean(TV_CONFIRMED_KEY, false))
        rule.onNodeWithText("Я использую ТВ").assertDoesNotExist()
    }
}
