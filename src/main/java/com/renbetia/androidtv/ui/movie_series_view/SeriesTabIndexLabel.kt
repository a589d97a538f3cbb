/*
 * Small text label for a tab inside a column, drawn at 12 sp with horizontal and vertical padding.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
fun ColumnScope.SeriesTabIndexLabel(index: Int) {
    // Shows the zero-based index as one-based, so 0 reads "1".
    Text(
        text = "${index + 1}",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        fontSize = 12.sp
    )
}
