/*
 * Wraps AddInFavoritesButton in a no-argument composable object, handing it the favorite flag as
 * trigger, the favorite type as status and the push callback unchanged.
 */
package com.renbetia.androidtv.ui.movie_series_view

import androidx.compose.runtime.Composable

class AddInFavoritesButtonContent(
    private val isFavorite: Boolean,
    private val favoriteType: String,
    private val onFavoriteButtonPushed: (String) -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddInFavoritesButton(
            trigger = isFavorite,
            favouriteStatus = favoriteType,
            onFavoriteButtonPushed = onFavoriteButtonPushed,
        )
    }
}
