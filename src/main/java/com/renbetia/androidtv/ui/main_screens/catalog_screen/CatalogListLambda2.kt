@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.main_screens.catalog_screen

import androidx.compose.runtime.ComposerImpl
import com.renbetia.androidtv.ui.general.compose

/** Recomposes the catalog list with the captured arguments. */
class CatalogListLambda2(
    val list: List<String>,
    val index: Int,
    val onSeries: (String) -> Unit,
    val onMovies: (String) -> Unit,
    val changedFlags: Int
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(p1: ComposerImpl, p2: Int) {
        // compose runs the list with its force bit set.
        p1.compose { CatalogList(list, index, onSeries, onMovies) }
    }
}
