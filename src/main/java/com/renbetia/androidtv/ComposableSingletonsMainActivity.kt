package com.renbetia.androidtv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import coil.network.MainScreen

object `ComposableSingletons$MainActivityKt` {
    /**
     * One shared instance that every composition reuses; false turns off tracking.
     */
    @JvmField
    val lambda_1: ComposableLambda =
        composableLambdaInstance(-1191088172, false, `ComposableSingletons$MainActivityKt$lambda_1$1`)
}

object `ComposableSingletons$MainActivityKt$lambda_1$1` :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * The scope, back stack entry and i are ignored, and 0 passes no changed flags to MainScreen.
     */
    override fun invoke(composable: AnimatedContentScope, it: NavBackStackEntry, composer: Composer, i: Int) {
        MainScreen(0, composer)
    }
}
