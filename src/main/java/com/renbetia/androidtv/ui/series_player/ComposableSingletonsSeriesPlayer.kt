/*
 * Holds three fixed composable lambdas for the series player: a centered hint telling the viewer
 * to press Back again to leave the player, and the texts "Начать сначала" and "Да" for row-scoped
 * slots. Each is created once as a JVM static field, so callers reuse the same instance across
 * recompositions. Each lambda takes its scope, the composer and a change mask, and either skips
 * its group or emits its Text through compose.
 */
@file:JvmName("ComposableSingletons\$SeriesPlayerKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.renbetia.androidtv.ui.series_player

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.renbetia.androidtv.ui.general.compose
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.tv.material3.ColorScheme
import androidx.tv.material3.Typography

/**
 * Mask 17 tests bit values 1 and 16: with i = 16 the result is 16, so a skipping composer skips
 * the group; with i = 17 or i = 0 the Text is emitted again.
 */
@JvmField
val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(-177009463, { _: BoxScope, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Padding is 24 dp horizontal and 12 dp vertical, and the hint is drawn in the theme's
        // surface color with the bodyMedium style.
        composer.compose { Text(
            "Для выхода из плеера повторно нажмите кнопку \"Назад\"",
            Modifier.padding(24.dp, 12.dp),
            MaterialTheme.colorScheme.surface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        ) }
    }
}, false)

@JvmField
val lambda_2: ComposableLambdaImpl = ComposableLambdaImpl(-1319186550, { _: RowScopeInstance, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.compose { Text(
            "Начать сначала",
        ) }
    }
}, false)

@JvmField
val lambda_3: ComposableLambdaImpl = ComposableLambdaImpl(1859812620, { _: RowScopeInstance, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.compose { Text(
            "Да",
        ) }
    }
}, false)

/** ComposableLambdaImpl with its arguments in the order these singletons give them. */
private fun ComposableLambdaImpl(key: Int, block: Any, tracked: Boolean) =
    androidx.compose.runtime.internal.ComposableLambdaImpl(key, tracked, block)
