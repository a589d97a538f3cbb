/*
 * Supplies the content of a lazy-list item in one of two modes, fixed by the public constructor
 * used. The first constructor sets classId 0 and fills the movie, series and time fields. Mode 0
 * shows one ContinueWatchView card. The second constructor sets classId 1 and fills the two paged
 * lists and the index state. Mode 1 shows a SearchContentGrid. The private constructor defaults
 * every mode-specific field to null. Each branch reads only the fields its own constructor sets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.renbetia.androidtv.ui.main_screens.home_screen

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.paging.compose.LazyPagingItems
import com.renbetia.androidtv.model.MovieData
import com.renbetia.androidtv.model.MovieRecent
import com.renbetia.androidtv.model.SeriesData
import com.renbetia.androidtv.model.SeriesRecent
import com.renbetia.androidtv.ui.general.compose
import com.renbetia.androidtv.ui.main_screens.search_screen.SearchContentGrid

class HomeScreenItemContent private constructor(
    private val classId: Int,
    private val navigateToMovieByAlphaId: (String) -> Unit,
    private val navigateToSeriesById: (String) -> Unit,
    private val movie: MovieRecent?=null,
    private val series: SeriesRecent?=null,
    private val lastWatchedMovieTime: String? = null,
    private val saveIndex2CheckInLastWatchedMoviesScreen: ParcelableSnapshotMutableIntState?  = null,
    private val lastWatchedItems: LazyPagingItems<*>? = null,
    private val favouriteItems: LazyPagingItems<*>? = null,
    ): Function3<LazyItemScopeImpl, ComposerImpl, Int, Unit>{
 /**
  * Mode 0: every field ContinueWatchView needs is non-null here, while the paging fields and the
  * index state stay null.
  */
 constructor(movie: MovieRecent,series: SeriesRecent,lastWatchedMovieTime: String, navigateToMovieByAlphaId: (String) -> Unit, navigateToSeriesById: (String) -> Unit): this(
  0,
  navigateToMovieByAlphaId = navigateToMovieByAlphaId,
  navigateToSeriesById = navigateToSeriesById,
  movie = movie,
  series = series,
  lastWatchedMovieTime = lastWatchedMovieTime
 )
 /**
  * Mode 1 always supplies the index state, which the grid branch dereferences with !!.
  */
 constructor(
  lastWatchedItems: LazyPagingItems<*>, favouriteItems: LazyPagingItems<*>, navigateToMovieByAlphaId: (String) -> Unit, navigateToSeriesById: (String) -> Unit, saveIndex2CheckInLastWatchedMoviesScreen: ParcelableSnapshotMutableIntState): this(
  1,
  navigateToMovieByAlphaId = navigateToMovieByAlphaId,
  navigateToSeriesById = navigateToSeriesById,
  favouriteItems = favouriteItems,
  lastWatchedItems = lastWatchedItems,
  saveIndex2CheckInLastWatchedMoviesScreen = saveIndex2CheckInLastWatchedMoviesScreen
 )
 /**
  * p3 carries change flags. Masking with 0x11 equals 16 only when bit 0x10 is set and bit 0x01 is
  * clear. For example, p3 = 16 gives 16 and may skip, while p3 = 17 gives 17 and always
  * recomposes.
  */
 override fun invoke(p1: LazyItemScopeImpl, p2: ComposerImpl, p3: Int) {
  if (classId==0){
 // Skip when nothing changed since the last composition.
 if ((p3 and 0x11) == 16 && p2.skipping) {
    p2.skipToGroupEnd()
  } else {
   // movie, series and the time string are passed as stored, even though the private constructor
   // types them as nullable.
   p2.compose { ContinueWatchView(
   movie,
   series,
   lastWatchedMovieTime,
    navigateToMovieByAlphaId,
   navigateToSeriesById,
   ) }
  }
   }
  else{
   // Uses the same skip test as mode 0, so an unchanged grid item is also left as already
   // composed.
   if ((p3 and 0x11) == 16 && p2.skipping) {
    p2.skipToGroupEnd()
   } else {
 // The grid receives the index's current intValue rather than the state holder. Only the mode-1
 // constructor reaches this branch, so the !! finds a value.
 p2.compose { SearchContentGrid(
  saveIndex2CheckInLastWatchedMoviesScreen!!.intValue ,
  lastWatchedItems as LazyPagingItems<SeriesData>?,
  favouriteItems as LazyPagingItems<MovieData>?,
  navigateToMovieByAlphaId,
  navigateToSeriesById,
 ) }
   }
  }
 }
}
