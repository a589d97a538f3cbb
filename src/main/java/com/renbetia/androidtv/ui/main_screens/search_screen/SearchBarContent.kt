/*
 * Builds the search bar's text field inside a box: a full-width, padded field tied to the given
 * focus requester, with a remembered key handler over the focus owner and a keyboard action that
 * calls onSearch. The field uses titleSmall text in the onSurface color and a decoration lambda
 * over the current text. Text comes in as textInput and leaves through onTextInputChange, so the
 * caller owns that state. Each remembered lambda sits in its own replace group, and the groups are
 * opened and closed in a fixed order that the composer's slots rely on.
 */
package com.renbetia.androidtv.ui.main_screens.search_screen

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.flatbuffer.Utf8Safe
import androidx.tv.material3.LocalColorScheme
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.LocalTypography
import com.renbetia.androidtv.MainActivityOnCreateDecoration
import com.renbetia.androidtv.ui.log_in_screen.CustomTextFieldKeyEvent

class SearchBarContent(private val focusRequester: FocusRequester,
                       private val focusOwner: FocusOwner,
                       private val onSearch: () -> Unit,
                       private val textInput: String,
                       private val onTextInputChange: (String) -> Unit,
                       private val interactionSource: MutableInteractionSourceImpl) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The whole body is skipped only when the masked flags equal 16 and the composer reports
        // skipping; otherwise everything below runs.
        if ((changed and 0x11) == 16 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // The key handler is chained onto this modifier below, and only that combined modifier
            // reaches the text field.
            val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 8.dp, vertical = 4.dp)
                .focusRequester(focusRequester)
            composerImpl.startReplaceGroup(-935327038)
            val owner = focusOwner
            // changedInstance compares by identity, so the key handler is rebuilt only when a
            // different FocusOwner object arrives, or on first composition while the slot still
            // holds Composer.Empty.
            val changedOwner = composerImpl.changedInstance(owner)
            var keyHandler = composerImpl.rememberedValue()
            if (changedOwner || keyHandler === Composer.Empty) {
                keyHandler = CustomTextFieldKeyEvent(owner, 1)
                composerImpl.updateRememberedValue(keyHandler)
            }
            val onKeyEvent = keyHandler as (KeyEvent) -> Boolean
            // Each startReplaceGroup must be closed by end(false) before the next group opens;
            // otherwise later remembered slots fall out of step.
            composerImpl.end(false)
            val keyModifier = modifier.onKeyEvent(onKeyEvent)
            // Both colour stops of the brush read LocalContentColor, so the cursor takes the
            // current content colour.
            val cursorBrush = Utf8Safe.`verticalGradient_8A_3gB4$default`(
                listOf(composerImpl.consume(LocalContentColor), composerImpl.consume(LocalContentColor)), 0.0f, 14)
            val keyboardOptions = KeyboardOptions(false, 3, 117)
            composerImpl.startReplaceGroup(-935288120)
            val searchCallback = onSearch
            // changed compares by equality rather than identity, so an onSearch equal to the
            // stored one keeps the old action.
            val changedSearch = composerImpl.changed(searchCallback)
            var searchAction = composerImpl.rememberedValue()
            if (changedSearch || searchAction === Composer.Empty) {
                searchAction = { _: KeyboardActionScope -> searchCallback() }
                composerImpl.updateRememberedValue(searchAction)
            }
            val onSearchAction = searchAction as (KeyboardActionScope) -> Unit
            composerImpl.end(false)
            val keyboardActions = KeyboardActions(null, null, onSearchAction, 47)
            // The theme's titleSmall style is copied with its colour replaced by the colour
            // scheme's onSurface.
            val textStyle = composerImpl.consume(LocalTypography).titleSmall
                .copy(color = composerImpl.consume(LocalColorScheme).onSurface)
            // The decoration lambda is remembered under a fixed key and wraps the current
            // textInput value.
            val decorationBox = ThreadMap_jvmKt.rememberComposableLambda(1983384742, composerImpl,
                MainActivityOnCreateDecoration(1, textInput))
            BasicTextField(textInput, onTextInputChange, keyModifier, false, false, textStyle, keyboardOptions,
                keyboardActions, false, 1, 0, null, null, interactionSource, cursorBrush, decorationBox, composerImpl,
                806879232, 196608, 7448)
        }
    }
}
