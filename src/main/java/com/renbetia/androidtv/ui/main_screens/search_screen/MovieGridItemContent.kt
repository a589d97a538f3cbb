/*
 * Renders one cell of a lazy grid of MovieCard paging items. Given the cell's index and a changed
 * bitmask, it either lets the composer skip the cell or fetches the card at that index and
 * composes MovieItemView for it, with "webp" as imageFormat. A cell whose card is still null draws
 * nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.paging.compose.LazyPagingItems
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.main_screens.home_screen.movie.MovieItemView
import com.renbetia.androidtv.model.MovieCard

class MovieGridItemContent(private val seriesPagingItems: LazyPagingItems<MovieCard>,
                           private val navigateToMovieByAlphaId: (String) -> Unit) : Function4<LazyGridItemScopeImpl, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScopeImpl, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        var dirty = changed
        // The composer compares index only when the caller left the 0x30 bits unset: it ORs in 32
        // if index differs from the stored value and 16 if it is the same.
        if ((changed and 0x30) == 0) {
            dirty = changed or (if (composerImpl.changed(index)) 32 else 16)
        }
        // Worked case: changed 0 with an unchanged index gives dirty 16, and 16 and 0x91 is 16,
        // not 144, so the body runs.
        if ((dirty and 0x91) == 144 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // get returns null for a position that has not loaded yet.
            val movieCard = seriesPagingItems.get(index)
            if (movieCard != null) {
                composerImpl.compose { MovieItemView(movieCard, navigateToMovieByAlphaId, imageFormat = "webp") }
            }
        }
    }
}
