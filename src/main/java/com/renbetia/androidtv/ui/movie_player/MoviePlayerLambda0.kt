/*
 * Bundles three callbacks behind one Function1, and classId picks the body. The first is a
 * disposable effect that keeps the screen awake and ties the player to the host lifecycle. The
 * second is a list builder that adds two favorites rows. The third is a grid builder that lists
 * the episodes of the selected season. The five untyped slots are cast differently in each branch,
 * so callers must fill them in the order that branch expects. The effect branch passes the view
 * model and two mutable states to MoviePlayerLambda28, which writes lifecycle events back into
 * those states.
 */
package com.renbetia.androidtv.ui.movie_player

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.renbetia.androidtv.model.MovieList
import com.renbetia.androidtv.model.Season
import com.renbetia.androidtv.ui.history_screen.HistoryGroupItemsKey
import com.renbetia.androidtv.ui.main_screens.favorites_screen.MoviesPageItemContent
import com.renbetia.androidtv.ui.movie_series_view.SeriesEpisodeItemContent

/**
 * Slots first through fifth have no fixed type; their meaning depends on classId, and a wrong
 * argument order surfaces only as a ClassCastException when invoke runs.
 */
internal class MoviePlayerLambda0(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val DisposableEffect = p1 as DisposableEffectScope
                val context = first as Context
                // A context that is not an Activity yields a null window, so both flag calls are
                // skipped instead of failing.
                val activity = context as? Activity
                val window = activity?.window
                val player = third as MoviePlayerViewModel
                val lifecycleEvent = fourth as MutableState<Lifecycle.Event>
                val showPlayPauseIcon = fifth as MutableState<Boolean>
                // One observer instance is created per effect run so the exact same object can be
                // removed in onDispose.
                val lifecycleObserver = MoviePlayerLambda28(player, lifecycleEvent, showPlayPauseIcon)

                // Keep screen on
                window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                val lifecycleOwner = second as LifecycleOwner
                val lifecycle = lifecycleOwner.lifecycle
                // A newly added observer is brought up to the current lifecycle state, so on an
                // already resumed screen the resumed flag is set to true at once.
                lifecycle.addObserver(lifecycleObserver)

                // Undoes both side effects with the window and observer captured above; leaving
                // either in place would keep the screen awake or the observer attached after this
                // effect leaves composition.
                return DisposableEffect.onDispose {
                    window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    lifecycle.removeObserver(lifecycleObserver)
                }
            }
            1 -> {
                val LazyList = p1 as LazyListScope
                val localData = first as Map<*, *>
                val favoriteSeries = second as MovieList
                val onItemClick = third as (String) -> Unit
                val onSeeDetails = fourth as (String, String) -> Unit
                // The series row is added before the movies row; the last argument, 0 here and 1
                // below, is passed through to MoviesPageItemContent, while the map and both
                // callbacks are shared by the two rows.
                LazyList.item(
                    content = MoviesPageItemContent(localData, favoriteSeries, onItemClick, onSeeDetails, 0) as @Composable LazyItemScope.() -> Unit
                )
                val favoriteMovies = fifth as MovieList
                LazyList.item(
                    content = MoviesPageItemContent(localData, favoriteMovies, onItemClick, onSeeDetails, 1) as @Composable LazyItemScope.() -> Unit
                )
                return Unit
            }
            else -> {
                val LazyVerticalGrid = p1 as LazyGridScope
                val seasons = first as List<Season>?
                if (!seasons.isNullOrEmpty()) {
                    val selectedSeason = second as MutableIntState
                    // Guards against a selected index left over from a longer list, for example
                    // three seasons with index 3 adds no items instead of throwing.
                    if (selectedSeason.intValue < seasons.size) {
                        val episodesList = seasons[selectedSeason.intValue].episodes
                        // With a null key the grid keys items by position, and a null span gives
                        // each episode the default span.
                        LazyVerticalGrid.items(
                            count = episodesList.size,
                            key = null,
                            span = null,
                            contentType = HistoryGroupItemsKey(12, episodesList),
                            itemContent = SeriesEpisodeItemContent(
                                episodesList,
                                third as Function5<Any?, Any?, Any?, Any?, Any?, Unit>,
                                fourth as String,
                                fifth as MutableIntState,
                                selectedSeason
                            )
                        )
                    }
                }
                // A null or empty season list adds nothing to the grid.
                return Unit
            }
        }
    }
}
