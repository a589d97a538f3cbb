package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import coil.compose.`AsyncImagePainter$$ExternalSyntheticLambda0`
import com.renbetia.androidtv.model.MovieList
import com.renbetia.androidtv.ui.history_screen.`HistoryItemKt$HistoryGroupItems$1$invoke$lambda$4$lambda$3$$inlined$items$default$4`
import androidx.datastore.core.`SimpleActor$1`

/**
 * Adds one lazy-row entry per movie card. classId picks the item variant that renders them and the
 * key and content-type selectors used.
 */
class MoviesPageLazyRowContent(
    private val movieList: MovieList?,
    private val onNavigate: (String) -> Unit,
    private val classId: Int
) : Function1<LazyListIntervalContent, Unit> {

    override fun invoke(content: LazyListIntervalContent) {
        when (classId) {
            0 -> {
                val movieList = this.movieList
                // In this variant a null list adds nothing to the row.
                if (movieList != null) {
                    val keySelector = `AsyncImagePainter$$ExternalSyntheticLambda0`(8)
                    val item = movieList.items
                    val size = item.size
                    content.items(
                        count = size,
                        key = `SimpleActor$1`(keySelector, 20, item),
                        contentType = `HistoryItemKt$HistoryGroupItems$1$invoke$lambda$4$lambda$3$$inlined$items$default$4`(2, item),
                        itemContent = ComposableLambdaImpl(
                            -632812321,
                            MovieSectionItemContent(0, item, onNavigate),
                            true
                        )
                    )
                }
            }
            else -> {
                // This variant requires movieList to be non-null; the !! throws
                // NullPointerException otherwise.
                val item = movieList!!.items
                val keySelector = `AsyncImagePainter$$ExternalSyntheticLambda0`(9)
                val size = item.size
                // Both variants render through item variants 0 and 2, which cast each element to
                // MovieCard, so every element of items must be a MovieCard.
                content.items(
                    count = size,
                    key = `SimpleActor$1`(keySelector, 21, item),
                    contentType = `HistoryItemKt$HistoryGroupItems$1$invoke$lambda$4$lambda$3$$inlined$items$default$4`(4, item),
                    itemContent = ComposableLambdaImpl(
                        -632812321,
                        MovieSectionItemContent(2, item, onNavigate),
                        true
                    )
                )
            }
        }
    }
}
