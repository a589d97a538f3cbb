/*
 * Builds a clickable TV card with a fixed-ratio poster above a short title.
 */
package com.renbetia.androidtv.ui.general

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Card
import androidx.tv.material3.Text
import coil.compose.AsyncImage

/** A poster card with its title, for the title with this id; onClick opens it. */
@Composable
fun MovieOrSeriesCard(title: String, id: String, imageUrl: String?, onClick: () -> Unit) {
    Card(onClick = onClick) {
        // The fixed ratio sizes the poster before any image arrives, so cards line up. 0.6830601
        // is width over height, so 150 dp wide gives about 219.6 dp tall, and FillBounds stretches
        // the image to that box.
        AsyncImage(
            imageUrl, null, Modifier.fillMaxWidth().aspectRatio(0.6830601f).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillBounds
        )
        // Titles longer than two lines are cut off.
        Text(title, Modifier.padding(4.dp), fontSize = 12.sp, maxLines = 2)
    }
}
