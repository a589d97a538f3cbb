/*
 * Adds the cards of movieList to a lazy list's interval content, one item per card, keyed by card
 * id and drawn by MovieSectionItemContent. classId 0 tolerates a null list by adding nothing and
 * uses item branch 0. Any other value uses item branch 2 and requires a non-null list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renbetia.androidtv.model.MovieCard
import com.renbetia.androidtv.model.MovieList

class MoviesPageLazyRowContent(
    private val movieList: MovieList?,
    private val onNavigate: (String) -> Unit,
    private val classId: Int
) : Function1<LazyListIntervalContent, Unit> {

    override fun invoke(content: LazyListIntervalContent) {
        when (classId) {
            0 -> {
                val movieList = this.movieList
                if (movieList != null) {
                    val item = movieList.items
                    val size = item.size
                    // Keys come from each card's id, and Compose requires keys to be unique within
                    // a lazy list, so duplicate ids fail. contentType is always null. The same
                    // list object is given to the item content, so indexes match the count.
                    content.items(
                        count = size,
                        key = { index -> item[index].id },
                        contentType = { null },
                        itemContent =
                            MovieSectionItemContent(0, item, onNavigate)
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            else -> {
                // The !! throws NullPointerException when movieList is null, unlike the guarded
                // branch above.
                val item = movieList!!.items
                val size = item.size
                content.items(
                    count = size,
                    key = { index -> item[index].id },
                    contentType = { null },
                    itemContent =
                        MovieSectionItemContent(2, item, onNavigate)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
