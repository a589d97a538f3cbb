/*
 * Launches data loading and the player start as separate view-model-scope coroutines and, without
 * waiting for either, creates a media session for the player.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal suspend fun startMoviePlayback(model: MoviePlayerViewModel, hls: String, title: String, position: Int, movieAlphaId: String) {
  model.viewModelScope.launch {
    model.setMovieData(hls, title, position, movieAlphaId)
  }
  model.viewModelScope.launch {
    model.startPlayer()
  }
  model.mediaSessionManager.createMediaSession(model.player)
}
