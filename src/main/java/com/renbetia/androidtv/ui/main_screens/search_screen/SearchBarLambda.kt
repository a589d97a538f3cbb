@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import com.renbetia.androidtv.ui.general.compose

/**
 * Recomposes SearchBar with every captured argument.
 */
class SearchBarLambda(private val text: String,
                      private val onTextChange: (String) -> Unit,
                      private val focusRequester: FocusRequester,
                      private val interactionSource: MutableInteractionSource,
                      private val enabled: Boolean,
                      private val focusOwner: FocusOwner,
                      private val onSearch: () -> Unit,
                      private val onClear: () -> Unit,
                      private val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The force argument is ignored; compose runs SearchBar with its force bit set.
     */
    override fun invoke(composer: Composer, force: Int) {
        composer.compose { SearchBar(text, onTextChange, focusRequester, interactionSource, enabled, focusOwner, onSearch,
            onClear) }
    }
}
