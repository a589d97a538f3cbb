/*
 * Gives the profile screen two read-only flows: whether the speed test is shown, and the speed
 * test URL. The URL is fetched once, when the view model is created. The visibility flag changes
 * only through toggleSpeedTest.
 */
package com.renbetia.androidtv.ui.profile_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.getSpeedtestUrl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val sakhCastRepository: SakhCastRepository
) : ViewModel() {

    private val _showSpeedTest = MutableStateFlow(false)
    val showSpeedTest: StateFlow<Boolean> = _showSpeedTest.asStateFlow()

    /**
     * Stays empty until the startup fetch completes, so readers must accept an empty URL.
     */
    private val _speedTestUrl = MutableStateFlow("")
    val speedTestUrl: StateFlow<String> = _speedTestUrl.asStateFlow()

    init {
        viewModelScope.launch {
            // The fetch runs on the repository's IO dispatcher, then the flow is updated back on
            // the view model scope.
            val speedTest = withContext(sakhCastRepository.ioDispatcher) { sakhCastRepository.getSpeedtestUrl() }
            // Falls back to an empty URL when nothing was returned
            _speedTestUrl.update { speedTest?.url ?: "" }
        }
    }

    fun toggleSpeedTest() {
        viewModelScope.launch {
            // Inverts the current value, so calls alternate the view starting from hidden.
            _showSpeedTest.value = !_showSpeedTest.value
        }
    }
}
