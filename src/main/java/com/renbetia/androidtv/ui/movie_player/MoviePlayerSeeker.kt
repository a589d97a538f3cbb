/*
 * Builds the playback seeker for the movie or the series player. It reads isPlaying, duration and
 * currentPosition from State objects and converts the millisecond counts to Duration. It then
 * passes them to VideoPlayerSeeker, together with resume and seek callbacks bound to the view
 * model's player. The view model is cast in each branch, so classId 0 needs a MoviePlayerViewModel
 * and any other value needs a SeriesPlayerViewModel.
 */
package com.renbetia.androidtv.ui.movie_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerSeeker
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel

import com.renbetia.androidtv.ui.movie_player.components.VideoPlayerState
import com.renbetia.androidtv.ui.series_player.SeriesPlayerViewModel

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.compose.runtime.MutableState

/**
 * Две однотипные composable-лямбды свернуты в один класс;
 * classId различает ветку.
 */
internal class MoviePlayerSeeker(
  private val focusRequester: FocusRequester,
  private val playerState: VideoPlayerState,
  private val playerViewModel: ViewModel,
  private val duration: State<Any?>,
  private val isPlaying: State<Any?>,
  private val currentPosition: State<Any?>,
  private val classId: Int,
) {
  @Composable
  operator fun invoke() {
    when (classId) {
      0 -> run {
        val playing = (isPlaying.value as Boolean)
        val model = playerViewModel as MoviePlayerViewModel
        val onResume = { model.player.play() }
        // progress is a fraction of the total length. With a duration of 120000 ms and progress of
        // 0.25f, the Long times Float product is 30000.0f, which is truncated to 30000 ms. The
        // duration is read when the seek happens, not when the lambda is built.
        val onSeek = { progress: Float ->
          model.player.seekTo(((duration.value as Number).toLong() * progress).toLong())
        }
        // The values are taken as Number, so Int or Long state both work, and they are treated as
        // milliseconds.
        val positionDuration = (currentPosition.value as Number)
            .toLong()
            .toDuration(DurationUnit.MILLISECONDS)
        val totalDuration = (duration.value as Number)
            .toLong()
            .toDuration(DurationUnit.MILLISECONDS)
        VideoPlayerSeeker(
          focusRequester,
          playerState,
          playing,
          onResume,
          onSeek,
          positionDuration,
          totalDuration,
        )
      }
      else -> run {
        val playing = (isPlaying.value as Boolean)
        val model = playerViewModel as SeriesPlayerViewModel
        val onResume = { model.player.play() }
        val onSeek = { progress: Float ->
          model.player.seekTo(((duration.value as Number).toLong() * progress).toLong())
        }
        val positionDuration = (currentPosition.value as Number)
            .toLong()
            .toDuration(DurationUnit.MILLISECONDS)
        val totalDuration = (duration.value as Number)
            .toLong()
            .toDuration(DurationUnit.MILLISECONDS)
        VideoPlayerSeeker(
          focusRequester,
          playerState,
          playing,
          onResume,
          onSeek,
          positionDuration,
          totalDuration,
        )
      }
    }
  }
}
