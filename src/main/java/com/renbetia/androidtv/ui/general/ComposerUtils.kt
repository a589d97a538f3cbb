package com.renbetia.androidtv.ui.general

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable lambda with the composer that hand-lowered code holds, so lowered functions can
 * call library and app composables in their normal form.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, 1)
}
