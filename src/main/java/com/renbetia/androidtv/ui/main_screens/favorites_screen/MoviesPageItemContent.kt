/*
 * Draws one movie section inside a lazy list item, choosing between the first and last entries of
 * categoryNames by classId: 0 takes the first entry and any other value takes the last. Both
 * branches hand the chosen entry, the shared movieCardsWillWatch list and both navigation
 * callbacks to MovieSection. Both skip recomposition when the change flags and the composer allow
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.renbetia.androidtv.model.MovieList
import com.renbetia.androidtv.ui.general.compose

class MoviesPageItemContent(
    private val categoryNames: Map<*, *>,
    private val movieCardsWillWatch: MovieList?,
    private val navigateToMovieByAlphaId: (String) -> Unit,
    private val navigateToMovieCategoriesByGenresId: (String, String) -> Unit,
    private val classId: Int
) : Function3<LazyItemScopeImpl, ComposerImpl, Int, Unit> {

    override fun invoke(scope: LazyItemScopeImpl, composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // Masked with 0x11, the flags equal 16 only when bit 0 is clear and bit 4 is set.
                // For example, changed = 0x10 may skip, while 0x11 always composes.
                if ((changed and 0x11) == 16) {
                    val skipping = composer.skipping
                    if (skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // first() throws NoSuchElementException when categoryNames is empty.
                val currentEntry = categoryNames.entries.first()
                composer.compose { MovieSection(
                    currentEntry,
                    movieCardsWillWatch,
                    navigateToMovieByAlphaId,
                    navigateToMovieCategoriesByGenresId,
                ) }
                return
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    val skipping2 = composer.skipping
                    if (skipping2) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // last() also throws on an empty map. With a single entry, both classIds show the
                // same section.
                val saved_content_item = categoryNames.entries.last()
                composer.compose { MovieSection(
                    saved_content_item,
                    movieCardsWillWatch,
                    navigateToMovieByAlphaId,
                    navigateToMovieCategoriesByGenresId,
                ) }
                return
            }
        }
    }
}
