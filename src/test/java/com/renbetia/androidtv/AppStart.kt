package com.renbetia.androidtv

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.renbetia.androidtv.stub.ApiStandIn
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start: the API stand-in, then MainActivity at TV size through the app's Application;
 * what it shows is written to target/screenshot.png. Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * The empty rule launches no activity itself; ActivityScenario does that, and the rule only
     * waits on and queries its composition.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun start() {
        println("API stand-in at " + ApiStandIn.start())
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                composeRule.waitForIdle()
                composeRule.onNodeWithText("Вход в аккаунт").assertExists()
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    // The view must already be laid out, because a zero width or height makes
                    // createBitmap throw.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    val file = File("target/screenshot.png")
                    // Creates the target directory if it is missing, so the write does not fail on
                    // a fresh checkout.
                    file.parentFile.mkdirs()
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("Screenshot: " + file.absolutePath)
                }
            }
        } finally {
            ApiStandIn.shutdown()
        }
    }
}
