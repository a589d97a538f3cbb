package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import coil.network.NetworkObserverKt
import coil.util._Bitmaps
import com.renbetia.androidtv.R
import kotlin.collections.MapsKt__MapsKt

/**
 * Each nested object keeps its lambdas in fields created once, so every call site reuses the same
 * instance rather than building a new one on each recomposition.
 */
object ComposableSingletons {

    object AudioTrackSelectionDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(1874905987, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The last argument 12 sets bits 2 and 3 (4 + 8), so modifier and tint take
                    // their defaults. Only the check vector and the content description are given,
                    // and accessibility services read the description.
                    IconKt.Icon_ww6aTOc(
                        NetworkObserverKt.getCheck(),
                        "Выбрано",
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    // This branch runs only when the low two bits of changed equal 2 and the
                    // composer is skipping. skipToGroupEnd still closes the group, so the
                    // composition stays balanced.
                    composer.skipToGroupEnd()
                }
            }, false)
    }

    object PlaybackSpeedDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(-1234854699, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    IconKt.Icon_ww6aTOc(
                        NetworkObserverKt.getCheck(),
                        "Выбрано",
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }

    object QualitySelectionDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(1102378065, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    IconKt.Icon_ww6aTOc(
                        NetworkObserverKt.getCheck(),
                        "Выбрано",
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }

    object SubtitleSelectionDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(-834603067, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    IconKt.Icon_ww6aTOc(
                        NetworkObserverKt.getCheck(),
                        "Выбрано",
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }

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
         * The body is empty: the lambda either skips or draws nothing.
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
         * This lambda has no skip check, so CinematicBackground runs on every invocation and fills
         * the whole available size.
         */
        @JvmField
        val lambda_4: ComposableLambdaImpl =
            ComposableLambdaImpl(338291876, { _: AnimatedVisibilityScope, composer: ComposerImpl, _: Int ->
                MapsKt__MapsKt.CinematicBackground(SizeKt.FillWholeMaxSize, composer, 6)
            }, false)

        init {
            ComposableLambdaImpl(-438826508, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    BoxKt.Box(
                        ImageKt.background_bw27NRU(
                            SizeKt.size_3ABfNKs(
                                Modifier.Companion,
                                88
                            ),
                            Color.Green,
                            ColorKt.RectangleShape
                        ),
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

            ComposableLambdaImpl(-996810571, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    BoxKt.Box(
                        ImageKt.background_bw27NRU(
                            SizeKt.height_3ABfNKs(
                                SizeKt.fillMaxWidth(
                                    Modifier.Companion,
                                    1.0f
                                ), 100
                            ),
                            Color.Red,
                            ColorKt.RectangleShape
                        ),
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

            ComposableLambdaImpl(-1554794634, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    BoxKt.Box(
                        ImageKt.background_bw27NRU(
                            SizeKt.height_3ABfNKs(
                                SizeKt.fillMaxWidth(
                                    Modifier.Companion,
                                    1.0f
                                ), 100
                            ),
                            Color.Blue,
                            ColorKt.RectangleShape
                        ),
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
        }
    }

    object VpnWarningDialogKt {
        @JvmField
        val lambda_1: ComposableLambdaImpl =
            ComposableLambdaImpl(-483826397, { _: RowScopeInstance, composer: ComposerImpl, changed: Int ->
                if ((changed and 17) != 16 || !composer.skipping) {
                    // In the last argument, 131070 sets every default bit except bit 0, so only
                    // the text is passed and all other Text parameters keep their defaults.
                    TextKt.Text__4IGK_g(
                        "Ок",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

        @JvmField
        val lambda_2: ComposableLambdaImpl =
            ComposableLambdaImpl(1720919607, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The default mask 131066 is 131070 with bit 2 also cleared, so the color
                    // argument is used. Reading LocalColorScheme through consume makes this text
                    // recompose when the color scheme changes.
                    TextKt.Text__4IGK_g(
                        "У вас включен VPN",
                        null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getOnError_0d7_KjU(),
                        0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 6, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)

        @JvmField
        val lambda_3: ComposableLambdaImpl =
            ComposableLambdaImpl(1448483320, { composer: ComposerImpl, changed: Int ->
                if ((changed and 3) != 2 || !composer.skipping) {
                    // This uses the same onError color rule as the title. The text comes from
                    // R.string.vpn_dialog through the composer on each composition, not from a
                    // constant.
                    TextKt.Text__4IGK_g(
                        _Bitmaps.stringResource(R.string.vpn_dialog, composer),
                        null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getOnError_0d7_KjU(),
                        0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false)
    }
}
