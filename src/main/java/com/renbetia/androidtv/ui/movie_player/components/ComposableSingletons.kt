/*
 * Holds shared composable lambdas for the movie player's dialogs and overlay, each wrapped in a
 * ComposableLambdaImpl with a fixed integer key and tracked set to false. Each nested object is a
 * Kotlin singleton whose init blocks and property initializers run top to bottom the first time
 * the object is touched, and @JvmField exposes the stored lambdas as plain static fields with no
 * getter. Most lambdas first test the changed bitmask and the composer's skipping flag, then
 * either emit their content or call skipToGroupEnd so the composer steps over the group. The
 * file-level suppression lets this code name the runtime's internal ComposerImpl and
 * ComposableLambdaImpl types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.R
import androidx.tv.material3.ColorScheme

/**
 * One nested object per name, each holding only that name's lambdas; every key in the file is
 * distinct, so no two lambdas share a group key.
 */
object ComposableSingletons {

    object AudioTrackSelectionDialogKt {
        /**
         * The check icon is emitted unless both conditions hold: the low two bits of changed equal
         * 2 and the composer is skipping. For example, changed = 2 with skipping true goes to
         * skipToGroupEnd, while changed = 0 or 1, or skipping false, draws the icon.
         */
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(1874905987, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Modifier and tint take
                    // their defaults. Only the check vector and the content description are given,
                    // and accessibility services read the description.
                    composer.compose { Icon(
                        Icons.Filled.Check,
                        "Выбрано",
                    ) }
                } else {
                    // Skipping leaves the icon from the previous composition in place instead of
                    // rebuilding it.
                    composer.skipToGroupEnd()
                }
            }, false)
    }

    /**
     * Same check-icon body and skip rule as the audio track lambda, under its own key so the two
     * stay separate groups.
     */
    object PlaybackSpeedDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(-1234854699, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    composer.compose { Icon(
                        Icons.Filled.Check,
                        "Выбрано",
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }

    /**
     * Same check-icon body and skip rule again, with a third distinct key.
     */
    object QualitySelectionDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(1102378065, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    composer.compose { Icon(
                        Icons.Filled.Check,
                        "Выбрано",
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }

    /**
     * Same check-icon body and skip rule, with a fourth distinct key.
     */
    object SubtitleSelectionDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(-834603067, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    composer.compose { Icon(
                        Icons.Filled.Check,
                        "Выбрано",
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }

    /**
     * The lambdas built inside init run in source order with the stored fields, so the first init
     * block runs before lambda_2 is assigned, and the last one runs after lambda_4.
     */
    object VideoPlayerOverlayKt {
        // Built during initialization but never stored
        init {
            ComposableLambdaImpl(-1752460037, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }, false)
        }

        /**
         * lambda_2 emits nothing in either branch: when it cannot skip it simply returns, so its
         * group stays empty.
         */
        @JvmField
        val lambda_2: ComposableLambdaImpl =
            ComposableLambdaImpl(-327758379, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }, false)

        init {
            ComposableLambdaImpl(-1837358774, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }, false)
        }

        /**
         * lambda_4 takes an AnimatedVisibilityScope before the composer and ignores both the scope
         * and the changed bits, so CinematicBackground with fillMaxSize is emitted every time the
         * lambda runs.
         */
        @JvmField
        val lambda_4: ComposableLambdaImpl =
            ComposableLambdaImpl(338291876, { _: AnimatedVisibilityScope, composer: ComposerImpl, _: Int ->
                composer.compose { CinematicBackground(Modifier.fillMaxSize()) }
            }, false)

        /**
         * These bodies build colored boxes with RectangleShape: an 88 dp green square, then
         * full-width 100 dp tall red and blue bars, each behind the same two-bit skip test.
         */
        init {
            ComposableLambdaImpl(-438826508, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    composer.compose { Box(
                        Modifier.size(88.dp).background(
                            Color.Green,
                            RectangleShape
                        ),
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

            ComposableLambdaImpl(-996810571, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    composer.compose { Box(
                        Modifier.fillMaxWidth().height(100.dp).background(
                            Color.Red,
                            RectangleShape
                        ),
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

            ComposableLambdaImpl(-1554794634, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    composer.compose { Box(
                        Modifier.fillMaxWidth().height(100.dp).background(
                            Color.Blue,
                            RectangleShape
                        ),
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
        }
    }

    object VpnWarningDialogKt {
        /**
         * Because this lambda takes a RowScopeInstance first, its skip test uses mask 17, which
         * keeps bit 0 and bit 4. With changed = 16 and skipping true it skips; with changed = 17
         * or 0, or skipping false, it emits the text.
         */
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(-483826397, { _: RowScopeInstance, composer: ComposerImpl, changed: Int ->
                if ((changed and 17) != 16 || !composer.skipping) {
                    // Only the text is passed; all other Text parameters keep their defaults.
                    composer.compose { Text(
                        "Ок",
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

        /**
         * This title lambda takes no receiver, so it returns to the plain two-bit test used by the
         * icon lambdas.
         */
        @JvmField
        val lambda_2: ComposableLambdaImpl =
            ComposableLambdaImpl(1720919607, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // Reading the colour scheme makes this text recompose when the colour scheme
                    // changes.
                    composer.compose { Text(
                        "У вас включен VPN",
                        color = MaterialTheme.colorScheme.onError,
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

        /**
         * This lambda uses the same skip test as the title, so a skipped group keeps the text and
         * colour from its last composition.
         */
        @JvmField
        val lambda_3: ComposableLambdaImpl =
            ComposableLambdaImpl(1448483320, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // This uses the same onError color rule as the title. The text comes from
                    // R.string.vpn_dialog on each composition, not from a
                    // constant.
                    composer.compose { Text(
                        stringResource(R.string.vpn_dialog),
                        color = MaterialTheme.colorScheme.onError,
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }
}

/** ComposableLambdaImpl with its arguments in the order these singletons give them. */
private fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean) =
    androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block)
