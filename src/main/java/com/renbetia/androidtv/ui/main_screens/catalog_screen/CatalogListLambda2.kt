package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.decode.DecodeUtils

/** Recomposes the catalog list with the captured arguments. */
class CatalogListLambda2(
    val list: List<String>,
    val index: Int,
    val onSeries: (String) -> Unit,
    val onMovies: (String) -> Unit,
    val changedFlags: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: Int) {
        // Bit 1 is forced on, and the other captured changed flags are passed through unchanged.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
        DecodeUtils.CatalogList(list, index, onSeries, onMovies, p1, updateChangedFlags)
    }
}
