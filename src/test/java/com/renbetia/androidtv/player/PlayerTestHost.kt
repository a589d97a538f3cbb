/*
 * Sets up and drives a full app session for the player tests. start registers decoders with
 * Robolectric, starts ApiStandIn, launches MainActivity and logs in through its form. open then
 * replaces the activity's content with the authenticated nav host and navigates to a route, and
 * model fetches the view model kept by that route's back stack entry. Time moves only when advance
 * is called, which steps the compose clock, the main looper and real time together; advanceUntil
 * and waitForText poll a condition between such steps. start must come before vpnOn, open and api,
 * and stop ends every test.
 */
package com.renbetia.androidtv.player

import android.app.Application
import android.content.Context
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import com.renbetia.androidtv.MainActivity
import com.renbetia.androidtv.di.PREFERENCES_NAME
import com.renbetia.androidtv.di.TOKEN_KEY
import com.renbetia.androidtv.stub.ApiStandIn
import com.renbetia.androidtv.ui.AuthenticatedMainScreenAppContent
import com.renbetia.androidtv.ui.theme.AppTheme
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs the players through MainActivity against the API stand-in: Robolectric's shadow decoders
 * stand in for the device's (H.264 frames pass through, each AAC frame gives 1024 silent samples),
 * the user logs in, and the app's nav host is opened at a player route.
 */
class PlayerTestHost(val rule: ComposeTestRule) {
    /**
     * Root URL of ApiStandIn with a trailing slash; paths are appended to it directly.
     */
    lateinit var base: String
    lateinit var activity: MainActivity
    private lateinit var scenario: ActivityScenario<MainActivity>
    lateinit var nav: NavHostController

    /**
     * Read by MoviePlayerTest so a test logs in only once.
     */
    var started = false

    fun start(login: String) {
        started = true
        decoder("h264", MediaFormat.MIMETYPE_VIDEO_AVC) { input, output -> output.put(input) }
        decoder("aac", MediaFormat.MIMETYPE_AUDIO_AAC) { input, output -> input.position(input.limit()); output.put(ByteArray(2048)) }
        base = ApiStandIn.start()
        api("GET", "hls/movie/m1/a1.m3u8") // makes the test media before the clock runs
        // onActivity keeps the launched MainActivity for the later window, network and setContent
        // calls.
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // The login form's first text field takes the login and the second the password, which is
        // always the login followed by -pass.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(login)
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("$login-pass")
        rule.onNodeWithText("Войти").performClick()
        // Login counts as done once the Профиль button appears, within 5 s.
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("Профиль").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun decoder(name: String, mime: String, codec: ShadowMediaCodec.CodecConfig.Codec) {
        // Both buffers of the registered decoder are 100,000 bytes.
        ShadowMediaCodec.addDecoder("test.$name", ShadowMediaCodec.CodecConfig(100_000, 100_000, codec))
        val caps = CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
        // Only the H.264 decoder declares a colour format and High profile up to level 5.1, so the
        // player's capability checks accept the test video.
        if (name == "h264") caps.setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel51 }))
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.$name").setCapabilities(caps.build()).build())
    }

    /** The activity goes to the background, as when the user leaves the app. */
    fun leaveApp() {
        // Moving from RESUMED down to STARTED pauses the activity without stopping or destroying
        // it.
        scenario.moveToState(Lifecycle.State.STARTED)
    }

    /** Makes the active network a VPN, as the players see it. */
    fun vpnOn() {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val vpn = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) }
        // The VPN capabilities are set on whichever network is active when this runs, so it must
        // come after start.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
    }

    /** Closing the activity clears the player view models, which release their player and session. */
    fun stop() {
        scenario.close()
        ApiStandIn.shutdown()
    }

    /** Shows the app's nav host at route, as the shell does. */
    fun open(route: String) {
        // setContent replaces the activity's own UI with a new nav host on each call, so nav
        // always points at the latest one.
        activity.setContent {
            AppTheme { nav = rememberNavController(); AuthenticatedMainScreenAppContent(nav) { nav.navigateUp() } }
        }
        // Navigation waits for idle, after composition has assigned nav.
        rule.runOnIdle { nav.navigate(route) }
        rule.waitForIdle()
    }

    /**
     * The view model comes from the current back stack entry's store, the same store that entry's
     * screen reads.
     */
    inline fun <reified T : ViewModel> model(): T = rule.runOnIdle { ViewModelProvider(nav.currentBackStackEntry!!)[T::class.java] }

    /** Lets time pass for the app's coroutines, the compose clock and the player in 10 ms steps. */
    fun advance(ms: Long) {
        // ms is cut to whole 10 ms steps, so 95 gives nine steps, and anything under 10 gives
        // none, only the final wait for idle.
        repeat((ms / 10).toInt()) {
            rule.mainClock.advanceTimeBy(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(3) // real time for the player's loading threads
        }
        rule.waitForIdle()
    }

    /**
     * The condition is tried on the main thread before each 100 ms advance, and check throws
     * IllegalStateException once limitMs is used up; the default 10,000 allows 100 steps.
     */
    fun advanceUntil(limitMs: Long = 10_000, condition: () -> Boolean) {
        var left = limitMs
        while (!rule.runOnIdle(condition)) {
            check(left > 0) { "condition not met in $limitMs ms" }
            advance(100)
            left -= 100
        }
    }

    fun waitForText(text: String) = advanceUntil { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** A call to the stand-in as the logged-in user. */
    fun api(method: String, path: String): String {
        // The token is the one the app stored at login; if none is stored, the header carries the
        // text null.
        val token = ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(TOKEN_KEY, null)
        val request = Request.Builder().url(base + path).header("Authorization", "Bearer $token")
            .method(method, if (method == "GET") null else ByteArray(0).toRequestBody()).build()
        // use closes the response once its body has been read as text.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
