package com.renbetia.androidtv.ui.history_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.model.History
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class HistoryScreenViewModel (
    private val sakhCastRepository: MultipartBody.Builder
) : ViewModel() {

    var currentPage = 0
    val _historyItems = MutableStateFlow<List<History>>(emptyList())

    val historyItems: StateFlow<List<History>> = _historyItems.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun loadNextPage() {
        // A call made while a load is running is dropped, not queued.
        if (_isLoading.value) return

        viewModelScope.launch {
            _isLoading.value = true
            try {
                // The page number is captured before switching context, so the request uses the
                // page that was current when it launched.
                val page = currentPage
                withContext(sakhCastRepository.parts as CoroutineDispatcher) {
                    getHistoryItems(sakhCastRepository, page)
                }?.let { response ->
                    val currentItems = _historyItems.value
                    val newItems = response.items

                    // currentPage advances only when items arrive. A null response or a null item
                    // list leaves it unchanged, so the next call asks for the same page again.
                    // After pages 0 and 1 load, it is 2.
                    if (newItems != null) {
                        _historyItems.value = currentItems + newItems
                        currentPage++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even after an exception, so later loads are not blocked.
                _isLoading.value = false
            }
        }
    }
}
