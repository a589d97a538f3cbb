/*
 * Restart callback that stores every argument of one Preconditions.SearchBar call, so the composer
 * can repeat that call on recomposition. The stored arguments are the text, the change, search and
 * clear callbacks, the focus requester and owner, the interaction source and the enabled flag.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import dagger.internal.Preconditions

class SearchBarLambda(private val text: String,
                      private val onTextChange: (String) -> Unit,
                      private val focusRequester: FocusRequester,
                      private val interactionSource: MutableInteractionSourceImpl,
                      private val enabled: Boolean,
                      private val focusOwner: FocusOwner,
                      private val onSearch: () -> Unit,
                      private val onClear: () -> Unit,
                      private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // force is ignored. The saved changed mask gets its lowest bit set and goes through
        // AnchoredGroupPath.updateChangedFlags, and that result is what SearchBar receives as its
        // flags.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Preconditions.SearchBar(text, onTextChange, focusRequester, interactionSource, enabled, focusOwner, onSearch,
            onClear, composer as ComposerImpl, updateChangedFlags)
    }
}
