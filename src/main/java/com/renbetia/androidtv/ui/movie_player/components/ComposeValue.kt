/*
 * Helpers that let ordinary functions drive a Compose Composer directly: running a composable
 * block and keeping its result, casting stored composable lambdas to a parameter's function type,
 * closing the current group or node, and reading the composition locals. The file-level
 * suppressions let the file reach Compose members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.renbetia.androidtv.ui.movie_player.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import com.renbetia.androidtv.ui.general.compose

/** Like compose, for a composable that returns a value: runs it with this composer, returns its value. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.composeValue(content: @Composable () -> T): T {
    var value: Any? = null
    // compose takes a block that returns nothing, so the result is caught in value. If content
    // never assigns it, null is returned as T.
    compose { value = content() }
    return value as T
}

/**
 * A composable singleton lambda (a ComposableLambdaImpl, which is every FunctionN at once) as the
 * composable function type T of the parameter that takes it; a plain cast would check it as a
 * Function2 only.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asComposable(): T = this as T

/** Ends a group (isNode false) or a node (true), as the lowered code does; ComposerImpl's own end is private. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** The composition locals a new node takes, as the lowered code reads them; ComposerImpl's own is private. */
fun Composer.currentCompositionLocalScope(): PersistentCompositionLocalMap =
    currentCompositionLocalMap as PersistentCompositionLocalMap
