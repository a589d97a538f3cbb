package com.renbetia.androidtv.ui.movie_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Функция для обновления позиции воспроизведения в фоновой корутине
 * Запускается в [MoviePlayerViewModel.startPositionUpdates] и работает пока корутина активна
 */
suspend fun CoroutineScope.positionUpdateLoop(viewModel: MoviePlayerViewModel) {
    // Samples the position once per second. The loop ends when the scope is cancelled.
    while (isActive) {
        viewModel._currentPosition.value = viewModel.player.currentPosition
        delay(1000)
    }
}
