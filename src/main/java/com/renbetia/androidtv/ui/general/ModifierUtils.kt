/*
 * Two Modifier extensions turn D-pad and Enter key events into callbacks. The first handles left
 * and right with auto-repeat in the preview pass. A key press starts a coroutine loop that keeps
 * calling the direction callback, faster the longer the key is held. Releasing the key stops the
 * loop and fires one more step. The second handles four directions, Enter and Back in the normal
 * pass, acting only on key release.
 */
package com.renbetia.androidtv.ui.general

import android.view.KeyEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Worked example with the defaults: after a fixed 300 ms the first repeat fires, then one every
 * 250 ms until 2000 ms after the press, every 120 ms until 5000 ms, and every 60 ms after that.
 */
fun Modifier.handleDPadKeyEvents(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    initialRepeatDelayMillis: Long = 250,
    fastRepeatDelayMillis: Long = 120,
    superFastRepeatDelayMillis: Long = 60,
    onEnter: (() -> Unit)? = null
): Modifier = composed {

    val scope = rememberCoroutineScope()

    // Gates both ends of the loop: held keys send repeated ACTION_DOWN events, and only the first
    // one starts a loop; the loop runs while this stays true.
    var isKeyDown by remember { mutableStateOf(false) }
    // Lets the loop know which direction to repeat, since the loop outlives the event that started
    // it.
    var keyCode by remember { mutableStateOf(0) }
    var startTimeMillis by remember { mutableStateOf(0L) }
    // The running repeat loop; a new press ends it, so a loop still in its first delay from an
    // earlier press does not run beside the new one.
    var repeatJob by remember { mutableStateOf<Job?>(null) }

    // Preview handlers see the event before the focused child does, so these keys are taken before
    // the child can move focus.
    this.onPreviewKeyEvent { event ->
        val native = event.nativeKeyEvent
        when (native.action) {

            KeyEvent.ACTION_DOWN -> {
                when (native.keyCode) {
                    // УДЕРЖАНИЕ — запускаем автоповтор
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                        // Later ACTION_DOWN events from the same hold are still consumed below,
                        // but they start no second loop.
                        if (!isKeyDown) {
                            isKeyDown = true
                            keyCode = native.keyCode
                            startTimeMillis = System.currentTimeMillis()
                            repeatJob?.cancel()
                            repeatJob = scope.launch {
                                // This first wait is fixed and does not use
                                // initialRepeatDelayMillis.
                                delay(300)
                                while (isKeyDown) {
                                    when (keyCode) {
                                        KeyEvent.KEYCODE_DPAD_LEFT,
                                        KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> onLeft?.invoke()
                                        KeyEvent.KEYCODE_DPAD_RIGHT,
                                        KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> onRight?.invoke()
                                    }
                                    // Example: held for 3000 ms, the duration is over 2000 but not
                                    // over 5000, so the next wait is fastRepeatDelayMillis.
                                    val duration = System.currentTimeMillis() - startTimeMillis
                                    val delayTime = when {
                                        duration > 5000 -> superFastRepeatDelayMillis
                                        duration > 2000 -> fastRepeatDelayMillis
                                        else -> initialRepeatDelayMillis
                                    }
                                    delay(delayTime)
                                }
                            }
                        }
                        true
                    }

                    // Enter is consumed on press so nothing else acts on it; its callback runs on
                    // release.
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_ENTER,
                    KeyEvent.KEYCODE_NUMPAD_ENTER -> true

                    else -> false
                }
            }

            KeyEvent.ACTION_UP -> {
                when (native.keyCode) {
                    // Отпускание — остановить автоповтор и сделать ещё один шаг
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> {
                        // Clearing the flag ends the loop at its next check and lets the next
                        // press start a new loop; the step below still fires once.
                        isKeyDown = false
                        onLeft?.invoke()
                        true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                        isKeyDown = false
                        onRight?.invoke()
                        true
                    }

                    // Enter срабатывает при отпускании
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_ENTER,
                    KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                        onEnter?.invoke()
                        true
                    }

                    else -> false
                }
            }

            else -> false
        }
    }
}

/**
 * Acts only on release and only when the focused child has not already consumed the event.
 */
fun Modifier.handleDPadKeyEvents(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onDown: (() -> Unit)? = null,
    onEnter: (() -> Unit)? = null,
    onBack: (() -> Boolean)? = null
): Modifier = onKeyEvent {
    val native = it.nativeKeyEvent
    // Press events are left unconsumed so other handlers still receive them.
    if (native.action != KeyEvent.ACTION_UP) return@onKeyEvent false

    when (native.keyCode) {
        KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP -> onUp?.invoke()

        KeyEvent.KEYCODE_DPAD_DOWN,
        KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN -> onDown?.invoke()

        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> onLeft?.invoke()

        KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> onRight?.invoke()

        KeyEvent.KEYCODE_DPAD_CENTER,
        KeyEvent.KEYCODE_ENTER,
        KeyEvent.KEYCODE_NUMPAD_ENTER -> onEnter?.invoke()

        KeyEvent.KEYCODE_BACK -> {
            // The caller's result decides whether Back is consumed; with no callback, Back passes
            // on.
            return@onKeyEvent onBack?.invoke() ?: false
        }

        else -> return@onKeyEvent false
    }

    // Every matched direction or Enter key is consumed, even when its callback is null.
    true
}
