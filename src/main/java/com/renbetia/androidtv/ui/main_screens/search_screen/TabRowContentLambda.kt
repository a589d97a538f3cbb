package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.runtime.Composer
import com.renbetia.androidtv.ui.general.compose

/**
 * Recomposes TabRowContent with the captured arguments.
 */
class TabRowContentLambda(private val pages: List<String>,
                          private val tabIndex: Int,
                          private val onTabSelected: (Int) -> Unit,
                          private val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is ignored; compose runs TabRowContent with its force bit set.
     */
    override fun invoke(composer: Composer, force: Int) {
        composer.compose { TabRowContent(pages, tabIndex, onTabSelected) }
    }
}
