package com.renbetia.androidtv.ui.movie_player

import kotlin.text.substringBeforeLast

/**
 * Update HLS link in the watch state
 */
private suspend fun updateMovieWatchHls(model: MoviePlayerViewModel, hls: String) {
  val alphaId = hls.substringBeforeLast("/")
  // copy replaces only hls, and every other watch-state field keeps its value.
  model._movieWatchState.value = model._movieWatchState.value.copy(hlsUri = hls)
}
