package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusStateImpl
import androidx.navigation.compose.`NavHostKt$NavHost$32`
import com.renbetia.androidtv.ui.history_screen.LazyItem16
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of three handlers picked by classId; firstValue and secondValue change type with it, so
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
                val tab = p0 as Int
                (firstValue as Function0<*>).invoke()
                (secondValue as ParcelableSnapshotMutableIntState).intValue = tab
                return Unit
            }

            1 -> {
                val it = p0 as LazyListIntervalContent
                val seriesList = firstValue as List<*>?
                if (seriesList != null) {
                    val contentType = LazyItem16(6, seriesList)

                    val composable = ComposableLambdaImpl(
                        -1091073711,
                        `NavHostKt$NavHost$32`(seriesList, secondValue as Function1<*, *>, seriesList, 1),
                        true
                    )
                    it.items(seriesList.size, null, contentType, composable)
                }
                return Unit
            }

            else -> {
                val focusState = p0 as FocusStateImpl
                // Only gaining focus scrolls the field into view. bringIntoView suspends, so it
                // needs the captured coroutine scope.
                if (focusState.isFocused) {
                    val requester = secondValue as BringIntoViewRequesterImpl
                    (firstValue as CoroutineScope).launch {
                        requester.bringIntoView()
                    }
                }
                return Unit
            }
        }
    }
}
