/*
 * A callable object that fills the LazyListScope it receives with one item per entry of
 * firstValue, each drawn by MovieSectionItemContent with secondValue as its click callback. When
 * firstValue is null, no items are added.
 */
@file:Suppress("UNCHECKED_CAST")

package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renbetia.androidtv.ui.main_screens.favorites_screen.MovieSectionItemContent

/**
 * The items of a series list (firstValue), a card each; a click passes the series id to
 * secondValue.
 */
class SeriesListLazyItems(
    private val firstValue: Any?,
    private val secondValue: Any?,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val scope = p0 as LazyListScope
        val seriesList = firstValue as List<*>?
        if (seriesList != null) {
            // All items share a null content type and get no keys, so they are told apart only by
            // position.
            val contentType: (Int) -> Any? = { null }

            val composable = composableLambdaInstance(
                -1091073711,
                block = MovieSectionItemContent(3, seriesList, secondValue as (String) -> Unit),
                tracked = true
            )
            scope.items(seriesList.size, null, contentType, composable as @Composable LazyItemScope.(Int) -> Unit)
        }
        return Unit
    }
}
