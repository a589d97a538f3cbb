package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.main_screens.home_screen.movie.MovieItemView
import com.renbetia.androidtv.model.MovieCard

/**
 * Recomposes MovieItemView with the captured card, callback and image format; modifier may be null
 * and defaults is passed through unchanged.
 */
class MovieItemViewLambda(private val card: MovieCard,
                          private val onClick: (String) -> Unit,
                          private val modifier: Modifier?,
                          private val imageFormat: String,
                          private val changed: Int,
                          private val defaults: Int) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is ignored; compose runs MovieItemView with its force bit set, and a null
     * modifier is the default one.
     */
    override fun invoke(composer: Composer, force: Int) {
        composer.compose { MovieItemView(card, onClick, modifier ?: Modifier, imageFormat,
            ) }
    }
}
