/*
 * Restart callback that keeps the pages, the selected index and the selection callback of one
 * Preconditions.TabRowContent call, so the composer can repeat it.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import dagger.internal.Preconditions

class TabRowContentLambda(private val pages: List<String>,
                          private val tabIndex: Int,
                          private val onTabSelected: (Int) -> Unit,
                          private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // force is ignored; the stored mask with its lowest bit set goes through
        // AnchoredGroupPath.updateChangedFlags.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Preconditions.TabRowContent(pages, tabIndex, onTabSelected, composer as ComposerImpl, updateChangedFlags)
    }
}
