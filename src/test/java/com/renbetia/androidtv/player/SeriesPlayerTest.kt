/*
 * Covers the series player screen the way MoviePlayerTest covers movies. play logs in as the given
 * account, optionally turns on VPN, opens the series player route for season 101 at an episode and
 * hooks a listener that records every seek's target position. Because play starts the host each
 * time, each test calls it once. The tests then check which playlist index plays, the resume
 * prompt and the position saved on the server, the switch between episodes, key and Back handling,
 * and the options dialogs.
 */
package com.renbetia.androidtv.player

import android.os.SystemClock
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.media3.common.Player
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SeriesPlayerTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val host = PlayerTestHost(rule)
    /**
     * Target positions in ms of each seek, from the moment play hooks the listener.
     */
    private val seeks = mutableListOf<Long>()

    @After
    fun stop() = host.stop()

    /** Season 1 (id 101) of "Тихая гавань", three episodes, voice-over "Оригинал", from episode. */
    private fun play(login: String, episode: Int, vpn: Boolean = false): SeriesPlayerViewModel {
        // Each play starts the host, so a test may call it only once.
        host.start(login)
        if (vpn) host.vpnOn()
        // The episode segment is 1-based; the playlist index that plays is one lower.
        host.open("series_player/101/Тихая гавань/$episode/Оригинал/1")
        return host.model<SeriesPlayerViewModel>().also { model ->
            rule.runOnIdle {
                model.player.addListener(object : Player.Listener {
                    override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                        if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
                    }
                })
            }
        }
    }

    private fun key(key: Key) = rule.onRoot().performKeyInput { pressKey(key) }
    /**
     * Zero-based playlist index of the playing episode, read on the main thread.
     */
    private fun index(model: SeriesPlayerViewModel) = rule.runOnIdle { model.player.currentMediaItemIndex }

    @Test
    fun startsAtTheEpisodeWithItsTitles() {
        // newbie has no saved position here, so playback starts at once without a prompt.
        val model = play("newbie", 2)
        host.advanceUntil { model.player.isPlaying }
        assertEquals(1, index(model))
        key(Key.DirectionUp)
        // The season and episode label is zero-padded, S1E02 for episode 2.
        rule.onNodeWithText("S1E02").assertExists()
        rule.onNodeWithText("Тихая гавань").assertExists()
        rule.onNodeWithText("Серия 2").assertExists()
        // Buttons with placeholder art carry the first word of their description; the quality gear does not.
        listOf("Предыдущий", "Следующий", "Скорость", "Режим", "Субтитры", "Аудиодорожки").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Качество").assertDoesNotExist()
        // The media session must wrap this very player.
        assertTrue(model.mediaSessionManager.mediaSession!!.player === model.player)
    }

    @Test
    fun resumePromptFromTheEpisodesPosition() {
        val model = play("viewer", 2)
        host.waitForText("Продолжить с 05:01?") // episode 10102 was left at 301 s
        // Counting first makes seeks[before] the seek that Да causes.
        val before = seeks.size
        rule.onNodeWithText("Да").performClick()
        assertTrue(seeks[before] >= 5000) // 301 s, clamped to the 6 s test media's end
        // After the seek, playback is set to go on.
        rule.runOnIdle { assertTrue(model.player.playWhenReady) }
    }

    @Test
    fun vpnWarningComesBeforeThePrompt() {
        val model = play("viewer", 1, vpn = true)
        host.waitForText("У вас включен VPN")
        // 1.5 s on, the resume prompt still waits behind the VPN warning.
        host.advance(1500)
        rule.onNodeWithText("Продолжить", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Ок").performClick()
        // Episode 1 of the viewer account is saved at 300 s, so the prompt names 05:00.
        host.waitForText("Продолжить с 05:00?")
        rule.onNodeWithText("Начать сначала").performClick()
        host.advanceUntil { model.player.isPlaying }
        // Starting over plays from the first second.
        assertEquals(0L, rule.runOnIdle { model.player.currentPosition } / 1000)
    }

    @Test
    fun previousNextAndAutoSwitch() {
        val model = play("newbie", 1)
        host.advanceUntil { model.player.isPlaying }
        key(Key.DirectionUp)
        rule.onNodeWithContentDescription("Предыдущий эпизод").performClick()
        // Previous on the first episode leaves the index at 0.
        assertEquals(0, index(model)) // no episode before the first
        // Auto-switch is on: the next episode starts when this one ends.
        host.advanceUntil(20_000) { index(model) == 1 }
        // currentEpisodeNumber is 1-based, so index 1 is episode 2.
        rule.runOnIdle { assertEquals(2, model.currentEpisodeNumber.value) }
        // Off: the player stops at the end of the episode.
        key(Key.DirectionUp)
        rule.onNodeWithContentDescription("Следующий эпизод").requestFocus()
        // Right from the next-episode button reaches the control whose Enter turns auto-switch
        // off, as the label waited for below confirms.
        key(Key.DirectionRight)
        key(Key.Enter)
        host.waitForText("Автовоспроизведение Выкл.")
        // The 20 s limit leaves room for the 6 s media to reach its end.
        host.advanceUntil(20_000) { !model.player.playWhenReady }
        // A further second shows that no switch follows once playback has stopped.
        host.advance(1000)
        assertEquals(1, index(model))
        key(Key.DirectionUp)
        // The next-episode button still switches by hand with auto-switch off, and the label moves
        // to S1E03.
        rule.onNodeWithContentDescription("Следующий эпизод").performClick()
        host.advanceUntil(20_000) { index(model) == 2 }
        host.waitForText("S1E03")
    }

    @Test
    fun savesTheEpisodePosition() {
        val model = play("viewer", 1)
        host.waitForText("Продолжить с 05:00?")
        rule.onNodeWithText("Начать сначала").performClick()
        host.advanceUntil { model.player.isPlaying }
        val start = SystemClock.uptimeMillis()
        // 300 is the value saved for episode 10101, season id 101 times 100 plus episode 1, before
        // this test plays.
        var saved = "300"
        host.advanceUntil(11_000) {
            if (model.player.currentPosition > 4000) model.player.seekTo(0) // the test media ends at 6 s
            saved = host.api("GET", "episodes/10101/position")
            saved != "300"
        }
        val elapsed = SystemClock.uptimeMillis() - start
        assertTrue("$elapsed ms", elapsed in 4500..10_500)
        // Whole seconds, kept under about 4.1 s by the seek back to 0.
        assertTrue(saved, saved.toInt() in 0..4)
    }

    @Test
    fun keysResizeModeAndExitHint() {
        val model = play("newbie", 1)
        host.advanceUntil { model.player.isPlaying }
        host.advance(4500) // the controls shown at the start hide again
        // With the controls hidden, Right seeks forward.
        key(Key.DirectionRight)
        assertTrue(seeks.last() >= 5000) // 10 s on, clamped to the 6 s test media's end
        key(Key.DirectionUp)
        rule.onNodeWithContentDescription("Режим растягивания").performClick()
        host.waitForText("По ширине")
        rule.runOnIdle { assertEquals(1, model.currentResizeModeIndex.value) }
        // After 1.6 s the resize label is gone.
        host.advance(1600)
        rule.onNodeWithText("По ширине").assertDoesNotExist()
        // The first Back hides the controls and the second shows the exit hint.
        key(Key.Back)
        key(Key.Back)
        host.waitForText("повторно нажмите кнопку")
        // After about 4 s the hint goes, and the next Back counts as a first press again, showing
        // the hint instead of leaving.
        host.advance(4100)
        rule.onNodeWithText("повторно нажмите кнопку", substring = true).assertDoesNotExist()
        key(Key.Back)
        host.waitForText("повторно нажмите кнопку")
        // A Back while the hint shows leaves for home_screen.
        key(Key.Back)
        rule.waitForIdle()
        assertEquals("home_screen", host.nav.currentDestination?.route)
    }

    @Test
    fun dialogsApplyChoicesAndCycle() {
        val model = play("newbie", 1)
        host.advanceUntil { model.availableQualities.value.size == 3 }
        key(Key.DirectionUp)
        rule.onNodeWithContentDescription("Качество видео").performClick()
        rule.onNodeWithText("320x180").performClick()
        // Unlike the movie model, this one exposes currentQuality and currentSubtitle without an
        // underscore.
        rule.runOnIdle { assertEquals("320x180", model.currentQuality.value!!.resolution) }
        fun next(from: String) = rule.onNodeWithText(from).requestFocus().performKeyInput { pressKey(Key.DirectionRight) }
        next("320x180")
        rule.onNodeWithText("Русские").performClick()
        // 100 ms lets the choice reach the player before the model is read.
        host.advance(100)
        rule.runOnIdle { assertEquals("Русские", model.currentSubtitle.value!!.name) }
        next("Русские")
        rule.onNodeWithText("English").performClick()
        host.advance(100)
        rule.runOnIdle { assertEquals("en", model.currentAudioTrack.value!!.language) }
        next("English")
        rule.onNodeWithText("1.5x").performClick()
        host.advance(100)
        rule.runOnIdle { assertEquals(1.5f, model.player.playbackParameters.speed) }
        // Left on a focused option goes back to the previous dialog, audio here.
        rule.onNodeWithText("1.5x").requestFocus().performKeyInput { pressKey(Key.DirectionLeft) }
        rule.onNodeWithText("English").assertExists()
    }
}
