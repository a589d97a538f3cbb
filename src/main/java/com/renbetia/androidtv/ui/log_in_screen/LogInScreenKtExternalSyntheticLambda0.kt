/*
 * Holds two handlers in one class, picked by classId at construction: a tab-change handler and a
 * focus-change handler that scrolls a focused item into view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of two handlers picked by classId; firstValue and secondValue change type with it, so
 * each branch casts them to what it needs.
 */
class LogInScreenKtExternalSyntheticLambda0(
    private val firstValue: Any?,
    private val classId: Int,
    private val secondValue: Any?,

    ) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (classId) {
            0 -> {
                // Branch 0 takes the new tab index from p0 and runs the firstValue callback before
                // storing that index, so the callback still sees the previous tab in the state.
                val tab = p0 as Int
                (firstValue as Function0<*>).invoke()
                (secondValue as MutableIntState).intValue = tab
                return Unit
            }

            else -> {
                // Any classId other than 0 lands here; bringIntoView suspends, so it is launched
                // in the supplied scope, and losing focus does nothing.
                val focusState = p0 as FocusState
                if (focusState.isFocused) {
                    val requester = secondValue as BringIntoViewRequester
                    (firstValue as CoroutineScope).launch {
                        requester.bringIntoView()
                    }
                }
                return Unit
            }
        }
    }
}
