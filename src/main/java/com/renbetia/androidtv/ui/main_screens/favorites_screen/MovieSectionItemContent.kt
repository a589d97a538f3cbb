/*
 * Renders one cell of a horizontal lazy list of movie or series cards. It acts as the item content
 * the list calls with its item scope, the item index, the composer and change flags. The fixed
 * classId picks one of four branches: 0 and 2 draw a MovieItemView, while 1 and any other value
 * draw a SeriesItemView whose flag argument is true for 1 and false otherwise. Each branch first
 * works out from the flags whether the scope or index changed, and skips the cell when the
 * composer allows. Otherwise it takes items[index] as the card type and composes the view 150 dp
 * wide inside its own replace group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.main_screens.favorites_screen

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renbetia.androidtv.model.MovieCard
import com.renbetia.androidtv.model.SeriesCard
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.main_screens.home_screen.movie.MovieItemView
import com.renbetia.androidtv.ui.main_screens.home_screen.series.SeriesItemView
import kotlin.jvm.functions.Function4

/**
 * classId is fixed for each instance and must match the element type of items. Branches 0 and 2
 * cast to MovieCard and the others cast to SeriesCard, so a mismatched or null element throws when
 * the cell is composed.
 */
class MovieSectionItemContent(
    private val classId: Int,
    private val items: List<Any?>,
    private val navigateToMovieByAlphaId: (String) -> Unit
) : Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {

    override fun invoke(scope: LazyItemScopeImpl, index: Int, composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // Compose change flags: the item is skipped when neither scope nor index changed
                val currentValue: Int = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 4-5 do the same for index, with 32 for changed and 16 for unchanged.
                val dirty = if ((changed and 0x30) == 0) {
                    currentValue or (if (composer.changed(index)) 32 else 16)
                } else {
                    currentValue
                }
                // Skipping needs the masked value to equal 146. For example, changed = 0x80 with
                // both unchanged gives 0x80 or 2 or 16 = 146 and can skip, while changed = 0 gives
                // 18 and always recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // index ranges over the count the list was given, so it stays in bounds only
                    // while items is the same list that count was taken from.
                    val movieItem = items[index] as MovieCard
                    // This startReplaceGroup must be matched by the endReplaceGroup after the
                    // view. Each branch uses its own group key.
                    composer.startReplaceGroup(-275391552)
                    composer.compose { MovieItemView(
                        movieItem,
                        navigateToMovieByAlphaId,
                        Modifier.width(150.dp),
                        "webp",
                    ) }
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val currentValue: Int = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirty = if ((changed and 0x30) == 0) {
                    currentValue or (if (composer.changed(index)) 32 else 16)
                } else {
                    currentValue
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val saved_content_item = items[index] as SeriesCard
                    composer.startReplaceGroup(1132299266)
                    // The callback's argument is turned into a String with toString before
                    // reaching navigateToMovieByAlphaId. The true flag passed here is the only
                    // difference from the else branch.
                    composer.compose { SeriesItemView(
                        saved_content_item,
                        { navigateToMovieByAlphaId(it.toString()) },
                        Modifier.width(150.dp),
                        true,
                        "webp",
                    ) }
                    composer.endReplaceGroup()
                }
            }
            2 -> {
                val currentValue: Int = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirty = if ((changed and 0x30) == 0) {
                    currentValue or (if (composer.changed(index)) 32 else 16)
                } else {
                    currentValue
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as branch 0 apart from the group key.
                    val movieItem2 = items[index] as MovieCard
                    composer.startReplaceGroup(-599542864)
                    composer.compose { MovieItemView(
                        movieItem2,
                        navigateToMovieByAlphaId,
                        Modifier.width(150.dp),
                        "webp",
                    ) }
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val currentValue: Int = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirty = if ((changed and 0x30) == 0) {
                    currentValue or (if (composer.changed(index)) 32 else 16)
                } else {
                    currentValue
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as branch 1 apart from the group key and the false flag given to
                    // SeriesItemView.
                    val saved_content_item2 = items[index] as SeriesCard
                    composer.startReplaceGroup(999837563)
                    composer.compose { SeriesItemView(
                        saved_content_item2,
                        { navigateToMovieByAlphaId(it.toString()) },
                        Modifier.width(150.dp),
                        false,
                        "webp",
                    ) }
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
