/*
 * Provides one shared composable that takes a list and a boolean, ignores both, and emits a Box
 * clipped to the theme's small shape with a transparent background, so nothing visible is drawn.
 */
package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.tv.material3.MaterialTheme

object `ComposableSingletons$FavoritesScreenKt` {
	@JvmField
	val lambda_1: @Composable (List<*>, Boolean) -> Unit =
			@Composable { _: List<*>, _: Boolean ->
				Box(
					modifier = Modifier
						.clip(MaterialTheme.shapes.small)
						.background(Color.Transparent, RectangleShape)
				)
			}
}
