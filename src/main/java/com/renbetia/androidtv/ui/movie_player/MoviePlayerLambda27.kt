/*
 * Decides whether an event is consumed. Visible controls are hidden and true is returned.
 * Otherwise, when enabled, onEnabled is called and resultProvider's answer is returned; when not,
 * onDisabled is called and true is returned.
 */
package com.renbetia.androidtv.ui.movie_player

import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

internal class MoviePlayerLambda27(
    private val state: VideoPlayerState,
    private val enabled: Boolean,
    private val onEnabled: () -> Unit,
    private val resultProvider: () -> Boolean,
    private val onDisabled: () -> Unit,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            else -> {
                // Hiding the controls takes priority, so onEnabled and onDisabled run only for
                // events that arrive while the controls are hidden.
                return if (state.controlsVisible) {
                    state._controlsVisible = false
                    true
                } else if (enabled) {
                    onEnabled()
                    resultProvider()
                } else {
                    onDisabled.invoke()
                    true
                }
            }
        }
    }
}
