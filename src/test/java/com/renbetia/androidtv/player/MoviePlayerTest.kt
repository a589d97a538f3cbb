/*
 * Drives the movie player screen end to end under Robolectric, in a 960 by 540 dp landscape
 * television configuration. Each test logs in through PlayerTestHost, opens the player route for
 * movie m1 at a start position in seconds, then presses keys, clicks dialog entries and lets
 * simulated time pass. play hooks a listener onto the view model's player. The listener appends
 * each seek's target position to seeks and the compose clock time to seekTimes, and the tests read
 * these lists to see where a key or prompt moved playback. Host state lasts for the whole test, so
 * later play calls reuse the login and the server's saved positions.
 */
package com.renbetia.androidtv.player

import android.net.Uri
import android.view.WindowManager
import androidx.compose.ui.graphics.luminance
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
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import android.os.SystemClock
import com.renbetia.androidtv.home.textLayout
import com.renbetia.androidtv.ui.movie_player.MoviePlayerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MoviePlayerTest {
    /**
     * An empty rule, since the host's ActivityScenario launches the activity; the host drives this
     * same rule's clock and node finders.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * JUnit builds a new instance for every test, so each test gets its own host and empty seek
     * lists.
     */
    private val host = PlayerTestHost(rule)
    /**
     * Seek targets in ms, in order, over every play call of one test, so an index counts seeks
     * since the first play.
     */
    private val seeks = mutableListOf<Long>()
    private val seekTimes = mutableListOf<Long>()

    @After
    fun stop() = host.stop()

    /** Opens the movie "Ночной поезд" (m1) from position seconds, as its page does. */
    private fun play(position: Int): MoviePlayerViewModel {
        // Starting only once lets one test open the player several times as the same user without
        // logging in again.
        if (!host.started) host.start("viewer")
        val hls = host.base + "hls/movie/m1/master.m3u8"
        // The stream URL and title are encoded because each becomes one path segment of the route,
        // after which come the position and the id.
        host.open("movie_player/${Uri.encode(hls)}/${Uri.encode("Ночной поезд")}/$position/m1")
        return host.model<MoviePlayerViewModel>().also { model ->
            rule.runOnIdle {
                model.player.addListener(object : Player.Listener {
                    override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                        // Only seek discontinuities count, and both lists grow together, so
                        // seeks[i] and seekTimes[i] describe the same seek until a test clears one
                        // of them.
                        if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.positionMs
                        if (reason == Player.DISCONTINUITY_REASON_SEEK) seekTimes += rule.mainClock.currentTime
                    }
                })
            }
        }
    }

    private fun key(key: Key) = rule.onRoot().performKeyInput { pressKey(key) }

    @Test
    fun playsTheStreamWithSessionAndScreenOnAndPausesWhenLeft() {
        val model = play(0)
        // Waiting for more than 500 ms of progress shows the decoders actually turned out frames,
        // not just that playback was requested.
        host.advanceUntil { model.player.isPlaying && model.player.currentPosition > 500 }
        assertTrue(model.player.currentTracks.groups.any { it.type == androidx.media3.common.C.TRACK_TYPE_VIDEO })
        assertTrue(model.mediaSessionManager.mediaSession!!.player === model.player)
        assertTrue(host.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // Moving the activity down to STARTED must stop playback, so playWhenReady turns false.
        host.leaveApp()
        assertFalse(rule.runOnIdle { model.player.playWhenReady })
    }

    @Test
    fun resumeAsksOnlyAboveTenSeconds() {
        var model = play(10)
        // 10 s is the largest position that starts without a prompt; 11 s below is the smallest
        // that asks.
        host.advanceUntil { model.player.playWhenReady } // plays on from 10 s without asking
        rule.onNodeWithText("Продолжить", substring = true).assertDoesNotExist()

        model = play(11)
        host.waitForText("Продолжить с 00:11?")
        // Starting over seeks to 0, so the last recorded seek is 0.
        rule.onNodeWithText("Начать сначала").performClick()
        host.advanceUntil { model.player.isPlaying }
        assertEquals(0L, seeks.last())

        model = play(12)
        host.waitForText("Продолжить с 00:12?")
        // Counting first makes seeks[before] the seek caused by the click, not one left over from
        // the earlier openings.
        val before = seeks.size
        rule.onNodeWithText("Да").performClick()
        rule.onNodeWithText("Продолжить", substring = true).assertDoesNotExist()
        assertTrue(seeks[before] >= 5000) // 12 s, clamped to the 6 s test media's end
    }

    @Test
    fun savesThePositionEveryFiveSeconds() {
        val model = play(0)
        host.advanceUntil { model.player.isPlaying }
        // Under Robolectric, SystemClock moves with the host's idleMainLooper steps, so elapsed
        // counts simulated time.
        val start = SystemClock.uptimeMillis()
        // The loop ends at the first saved value that differs from the 600 the server holds for m1
        // at the start.
        var saved = "600"
        host.advanceUntil(11_000) {
            if (model.player.currentPosition > 4000) model.player.seekTo(0) // the test media ends at 6 s
            // advanceUntil checks every 100 simulated ms, so the server is asked for the position
            // about ten times a second.
            saved = host.api("GET", "movies/m1/position")
            saved != "600"
        }
        // The first report comes after one or two 5 s waits, depending on whether it played at the first.
        val elapsed = SystemClock.uptimeMillis() - start
        assertTrue("$elapsed ms", elapsed in 4500..10_500)
        // Positions are saved in whole seconds, and the seek back to 0 above keeps playback under
        // about 4.1 s, so only 0 to 4 can appear.
        assertTrue(saved, saved.toInt() in 0..4)
    }

    @Test
    fun keysPauseSeekShowControlsAndLeave() {
        val model = play(0)
        host.advanceUntil { model.player.isPlaying }
        host.advance(4500) // the controls shown at the start hide again
        // Enter pauses and brings up the controls, whose quality button is then in the tree.
        key(Key.Enter)
        assertFalse(rule.runOnIdle { model.player.playWhenReady })
        rule.onNodeWithContentDescription("Качество видео").assertExists()
        // Back with the controls up hides them without leaving; the 500 ms gives them time to
        // leave the tree.
        key(Key.Back)
        host.advance(500)
        rule.onNodeWithContentDescription("Качество видео").assertDoesNotExist()
        // Left steps back 10 s, which clamps at 0 from anywhere in the 6 s media, and Right steps
        // 10 s forward.
        key(Key.DirectionLeft)
        key(Key.DirectionRight)
        // The test expects exactly one seek recorded before these keys, so Left is entry 1 and
        // Right entry 2.
        assertEquals(0L, seeks[1])
        assertTrue(seeks[2] >= 5000) // 10 s on, clamped to the 6 s test media's end
        key(Key.DirectionUp)
        rule.onNodeWithContentDescription("Качество видео").assertExists()
        // The first Back hides the controls and the second shows the exit hint; only a Back while
        // the hint shows leaves for home_screen.
        key(Key.Back)
        key(Key.Back)
        host.waitForText("повторно нажмите кнопку")
        key(Key.Back)
        rule.waitForIdle()
        assertEquals("home_screen", host.nav.currentDestination?.route)
        assertTrue(host.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0)
    }

    @Test
    fun dialogsApplyChoicesAndCycle() {
        val model = play(0)
        // The three qualities are Auto and the 640x360 and 320x180 entries the dialog lists below.
        host.advanceUntil { model.availableQualities.value.size == 3 }
        key(Key.DirectionUp)
        rule.onNodeWithContentDescription("Качество видео").performClick()
        rule.onNodeWithText("Авто").assertExists()
        rule.onNodeWithText("640x360").assertExists()
        rule.onNodeWithText("320x180").performClick()
        rule.runOnIdle {
            // Reads the model's underscored backing state directly.
            assertEquals("320x180", model._currentQuality.value!!.resolution)
            // Picking a resolution caps the track selector's maximum video width at that width,
            // 320 here.
            assertEquals(320, (model.player.trackSelector as DefaultTrackSelector).parameters.maxVideoWidth)
        }
        // Right on a focused option opens the next options dialog; the order traced below is
        // quality, subtitles, audio, speed and back to quality.
        fun next(from: String) = rule.onNodeWithText(from).requestFocus().performKeyInput { pressKey(Key.DirectionRight) }
        next("320x180")
        rule.onNodeWithText("Русские").performClick()
        rule.runOnIdle { assertEquals("Русские", model._currentSubtitle.value!!.name) }
        next("Русские")
        rule.onNodeWithText("English").performClick()
        rule.runOnIdle { assertEquals("en", model.currentAudioTrack.value!!.language) }
        next("English")
        rule.onNodeWithText("1.5x").performClick()
        rule.runOnIdle { assertEquals(1.5f, model.player.playbackParameters.speed) }
        next("1.5x")
        // Auto puts the width limits back to the DefaultTrackSelector defaults: no maximum and a
        // minimum of 0.
        rule.onNodeWithText("Авто").performClick()
        rule.runOnIdle {
            val parameters = (model.player.trackSelector as DefaultTrackSelector).parameters
            assertEquals(listOf(Int.MAX_VALUE, 0), listOf(parameters.maxVideoWidth, parameters.minVideoWidth))
        }
    }

    @Test
    fun seekBarStepsOnceAtATimeWhenPressedAgainQuickly() {
        val model = play(0)
        host.advanceUntil { model.player.isPlaying }
        key(Key.DirectionUp)
        key(Key.DirectionRight) // from the play button to the seek bar
        // Cleared so the gaps only measure seeks from the presses below.
        seekTimes.clear()
        // A tap, then at once pressed again and held: one step on the tap's release, then one
        // repeat loop, whose steps come at least 250 ms apart.
        rule.onRoot().performKeyInput { pressKey(Key.DirectionRight); keyDown(Key.DirectionRight) }
        host.advance(800)
        rule.onRoot().performKeyInput { keyUp(Key.DirectionRight) }
        val gaps = rule.runOnIdle { seekTimes.zipWithNext { a, b -> b - a } }
        // At least four seeks are needed, and every gap but the last must be at least 250 ms; a
        // second repeat loop running beside the first would put seeks closer together.
        assertTrue("$gaps", gaps.size >= 3 && gaps.dropLast(1).all { it >= 250 })
    }

    @Test
    fun vpnWarningComesFirstAndResizeModeChanges() {
        // The host is started here because vpnOn needs the activity; play then sees started and
        // skips logging in again.
        host.start("viewer")
        host.vpnOn()
        val model = play(30)
        host.waitForText("У вас включен VPN")
        // The warning is drawn in the theme's onError, which must read on the dark dialog.
        assertTrue(rule.onNodeWithText("У вас включен VPN").textLayout().layoutInput.style.color.luminance() > 0.4f)
        // 1.5 s on, the resume prompt for 30 s still waits behind the warning until Ok is clicked.
        host.advance(1500)
        rule.onNodeWithText("Продолжить", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Ок").performClick()
        host.waitForText("Продолжить с 00:30?")
        rule.onNodeWithText("Начать сначала").performClick()
        key(Key.DirectionUp)
        // One click on the resize button moves from mode 0 to mode 1 and briefly shows that mode's
        // label.
        rule.onNodeWithContentDescription("Режим растягивания").performClick()
        host.waitForText("По ширине")
        rule.runOnIdle { assertEquals(1, model.currentResizeModeIndex.value) }
    }
}
