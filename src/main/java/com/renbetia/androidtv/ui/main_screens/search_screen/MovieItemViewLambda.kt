/*
 * Restart callback that holds every argument of one _FileSystems.MovieItemView call, so the
 * composer can run that call again with the same card, click handler, modifier, image format and
 * defaults mask.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import coil.util._FileSystems
import com.renbetia.androidtv.model.MovieCard

class MovieItemViewLambda(private val card: MovieCard,
                          private val onClick: (Int) -> Unit,
                          private val modifier: Modifier?,
                          private val imageFormat: String,
                          private val changed: Int,
                          private val defaults: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored. The stored changed mask gets its lowest bit set and goes
        // through AnchoredGroupPath.updateChangedFlags before the call.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        _FileSystems.MovieItemView(card, onClick, modifier, imageFormat, composer as ComposerImpl, updateChangedFlags,
            defaults)
    }
}
