@file:JvmName("ComposableSingletons\$SeriesPlayerKt")

package com.renbetia.androidtv.ui.series_player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.ColorSchemeKt
import androidx.tv.material3.TextKt
import androidx.tv.material3.Typography
import androidx.tv.material3.TypographyKt
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Held once at top level, so every composition reuses the same lambda instance; the integer key
 * identifies its group.
 */
@JvmField
val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(-177009463, { _: BoxScope, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        // When the change flags allow it and the composer is skipping, the previous output of this
        // group is kept.
        composer.skipToGroupEnd()
    } else {
        // Back-press hint: padded 24 horizontally and 12 vertically, centred, and coloured from
        // the current scheme's surface colour so it follows the theme.
        TextKt.Text__4IGK_g(
            "Для выхода из плеера повторно нажмите кнопку \"Назад\"",
            OffsetKt.padding_VpY3zN4(Modifier.Companion, 24, 12),
            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getSurface_0d7_KjU(), 0L,
            null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
            (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
            composer, 54, 0, 65016
        )
    }
}, false)

@JvmField
val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(-1319186550, { _: RowScopeInstance, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Label "Start over".
        TextKt.Text__4IGK_g(
            "Начать сначала",
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
        )
    }
}, false)

@JvmField
val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(1859812620, { _: RowScopeInstance, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Label "Yes".
        TextKt.Text__4IGK_g(
            "Да",
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
        )
    }
}, false)
