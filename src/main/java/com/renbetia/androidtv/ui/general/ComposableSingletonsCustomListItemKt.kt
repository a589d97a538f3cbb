/*
 * Holds one composable lambda that draws a right-pointing arrow icon, tinted with the theme's
 * onBackground colour and padded 20dp at its end, so list items can share the same instance across
 * recompositions.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme

object ComposableSingletonsCustomListItemKt {
    // Место для хранения закэшированной лямбды
    @JvmField
    val lambda_1: ComposableLambda =
        composableLambdaInstance(
            -1968972573,
            false,
            @Composable {
                // With contentDescription set to null, accessibility services treat the arrow as
                // decorative and do not announce it.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.padding(end = 20.dp)
                )
            }
        )
}
