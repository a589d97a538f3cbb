/*
 * Holds two prebuilt composable lambdas as @JvmField singletons, each created once through
 * composableLambdaInstance when its object is first used, so every caller shares the same
 * instance. The first draws a right-arrow icon tinted with the theme's onBackground color. The
 * second takes a list and a boolean, ignores both, and draws an empty clipped box.
 */
package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import com.renbetia.androidtv.ui.general.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme

object `ComposableSingletons$CatalogListKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        2117644775,
        false,
        @Composable {
            // contentDescription is null, so accessibility services treat the arrow as decorative;
            // the 20 dp end padding spaces it from the edge.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.padding(end = 20.dp),
                tint = MaterialTheme.colorScheme.onBackground
            )
        })
}

/**
 * The box has no content or size modifier, so it takes its minimum constraints, and its
 * transparent background shows nothing.
 */
object `ComposableSingletons$CatalogScreenKt` {
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(
        -1754405607,
        false,
        @Composable { _: List<*>, _: Boolean ->
            Box(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.small)
                    .background(Color.Transparent, RectangleShape)
            )
        })
}
