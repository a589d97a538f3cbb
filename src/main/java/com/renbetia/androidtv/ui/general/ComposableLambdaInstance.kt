package com.renbetia.androidtv.ui.general

import androidx.compose.runtime.internal.ComposableLambda

/**
 * For the ComposableSingletons objects of this package: the compose compiler already makes their
 * @Composable lambda literal a ComposableLambda, so it is returned as it is. Wrapped once more, a
 * lambda with a parameter fails: the outer one casts the inner to its arity, which reads as 2.
 */
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda = block as ComposableLambda
