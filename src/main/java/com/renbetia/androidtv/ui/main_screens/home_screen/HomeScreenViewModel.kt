/*
 * Fetches the continue-watching movie and series on the repository's I/O dispatcher and publishes
 * them as Compose state. getAllScreenData sets isLoading for the duration of the load. refreshData
 * reloads without touching isLoading.
 */
package com.renbetia.androidtv.ui.main_screens.home_screen

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.getContinueWatchMovieAndSeries
import com.renbetia.androidtv.model.LastWatched
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    private val sakhCastRepository: SakhCastRepository
) : ViewModel() {

    data class HomeScreenState(val lastWatched: LastWatched? = null)

    val homeScreenState = mutableStateOf(HomeScreenState())
    val isLoading = mutableStateOf(false)

    fun getAllScreenData() {
        /**
         * Set before the launch, so isLoading is already true when this call returns, before the
         * request starts.
         */
        isLoading.value = true
        viewModelScope.launch {
            loadLastWatched()
            isLoading.value = false
        }
    }

    fun refreshData() {
        viewModelScope.launch { loadLastWatched() }
    }

    private suspend fun loadLastWatched() {
        val lastWatched = withContext(sakhCastRepository.ioDispatcher) {
            sakhCastRepository.getContinueWatchMovieAndSeries()
        }
        // The whole state is replaced. A result equal to the previous one compares equal and does
        // not restart effects keyed on this state.
        homeScreenState.value = HomeScreenState(lastWatched)
    }
}
