/*
 * Wraps two composable calls as a Function2 of Composer and changed flags: one redraws
 * MoviePlayer, the other VideoPlayerControlsIcon. Both public constructors pack their different
 * arguments into the same eight private slots plus a classId. invoke then unpacks those slots by
 * position, so each constructor and its branch must agree on the slot layout.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.Composer
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerControlsIcon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState

internal class MoviePlayerLambda13 private constructor(
    private val first: String, private val second: Any?, private val third: Int, private val fourth: Any?,
    private val fifth: () -> Unit, private val sixth: Boolean, private val seventh: Any?, private val eighth: Int,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Sets classId 0; name, error, resizeModeIndex and label go into slots first to fourth in that
     * order, then onBackClick, showControls and model.
     */
    constructor(
        name: String,
        error: String?,

        resizeModeIndex: Int,
        label: String,

        onBackClick: () -> Unit,
        showControls: Boolean,

        model: MoviePlayerViewModel,

        changedFlags: Int,
    ): this(name, error, resizeModeIndex, label, onBackClick, showControls, model, changedFlags, 0)

    /**
     * Stores arguments out of their parameter order: contentDescription in first, modifier in
     * second, changed in third, state in fourth, onClick in fifth, enabled in sixth, icon in
     * seventh. classId 1 selects the icon branch.
     */
    constructor(
        modifier: Modifier,
        state: VideoPlayerState,

        enabled: Boolean,
        icon: ImageVector,

        contentDescription: String,
        onClick: () -> Unit,

        changed: Int,
        defaultFlags: Int,
    ): this(contentDescription, modifier, changed, state, onClick, enabled, icon, defaultFlags, 1)

    override fun invoke(value1: Any?, value2: Any?): Any? {
        when (classId) {
            0 -> {
                val `$composer` = value1 as Composer
                val `$changed` = value2 as Int
                // Slots are cast back to the types the first constructor received; second may be
                // null because error is nullable.
                `$composer`.compose { MoviePlayer(
                    first,
                    second as String?,
                    third,
                    fourth as String,
                    fifth,
                    sixth,
                    seventh as MoviePlayerViewModel,
                ) }
                return Unit
            }
            else -> {
                val `$composer` = value1 as Composer
                val `$changed` = value2 as Int
                // Arguments follow the slot layout of the second constructor, so changing where a
                // value is stored there means changing this call too.
                `$composer`.compose { VideoPlayerControlsIcon(
                    second as Modifier,
                    fourth as VideoPlayerState,
                    sixth,
                    seventh as ImageVector,
                    first,
                    fifth,
                ) }
                return Unit
            }
        }

    }
}
