/*
 * Keeps the login session as a token and a JSON user in the shared preferences, and mirrors it
 * into state flows that the screen collects. Password login (logIn) and device-code login
 * (getDeviceCode, then checkDeviceEnteredCode) both end in saveUser, which writes the user and
 * publishes it. clearSession removes both keys and resets the flows. checkLoggedUser restores a
 * stored user at once, and checkTokenExist then checks the stored token with the server.
 * Repository calls run on the repository's ioDispatcher, and the flow and preference writes follow
 * in viewModelScope.
 */
package com.renbetia.androidtv.ui.log_in_screen

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbetia.androidtv.data.PreferencesManager
import com.renbetia.androidtv.data.repository.SakhCastRepository
import com.renbetia.androidtv.data.repository.checkLoginStatus
import com.renbetia.androidtv.data.repository.getDeviceCode
import com.renbetia.androidtv.data.repository.userLogin
import com.renbetia.androidtv.data.repository.userLogout
import com.renbetia.androidtv.di.TOKEN_KEY
import com.renbetia.androidtv.domain.DataError
import com.renbetia.androidtv.domain.Result
import com.renbetia.androidtv.model.CurrentUser
import com.renbetia.androidtv.model.DeviceCode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The PreferencesManager key of the logged-in user, stored as JSON beside the token. */
const val USER_KEY = "user"

/**
 * The session: the token and the user are kept in the preferences, so a later start restores them.
 */
@HiltViewModel
class LogInScreenViewModel @Inject constructor(
    private val repository: SakhCastRepository,
    preferencesManager: PreferencesManager
) : ViewModel() {

    private val preferences = preferencesManager.preferences
    /**
     * ignoreUnknownKeys lets user JSON from the server or from the preferences carry fields that
     * CurrentUser does not declare, and the decode still succeeds.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val _currentUser = MutableStateFlow<CurrentUser?>(null)
    val currentUser: StateFlow<CurrentUser?> = _currentUser

    private val _deviceCode = MutableStateFlow<DeviceCode?>(null)
    val deviceCode: StateFlow<DeviceCode?> = _deviceCode

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Three values: null before any attempt and after a logout, true after a successful login,
     * false after a failed password login. The device-code path only ever sets true.
     */
    private val _isLoggedIn = MutableStateFlow<Boolean?>(null)
    val isLoggedIn: StateFlow<Boolean?> = _isLoggedIn

    /**
     * Only logIn sets this, and clearErrorData resets it to null.
     */
    private val _error = MutableStateFlow<DataError.Network?>(null)
    val error: StateFlow<DataError.Network?> = _error

    // A log-out through another instance (another screen's) removes the user here too.
    private val userListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == USER_KEY && preferences.getString(USER_KEY, null) == null) _currentUser.value = null
    }

    /**
     * The listener is kept in a field because SharedPreferences does not hold a strong reference
     * to its listeners, and onCleared unregisters it.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(userListener)
    }

    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(userListener)
    }

    /**
     * Restores the session without a network call. The user is published only when both the user
     * JSON and the token are stored, so with either key missing currentUser stays null.
     */
    fun checkLoggedUser() {
        val user = preferences.getString(USER_KEY, null)
        if (user != null && preferences.getString(TOKEN_KEY, null) != null) {
            _currentUser.value = json.decodeFromString<CurrentUser>(user)
        }
    }

    /** A stored token the server no longer accepts ends the session; other errors keep it. */
    fun checkTokenExist() {
        // Without a token there is nothing to check, so no request is made.
        if (preferences.getString(TOKEN_KEY, null) == null) return
        viewModelScope.launch {
            // On success the response body is decoded as the user and saved again, which replaces
            // the cached copy.
            when (val result = withContext(repository.ioDispatcher) { repository.checkLoginStatus() }) {
                is Result.Success -> saveUser(json.decodeFromString(result.data))
                is Result.Error -> if (result.error == DataError.Network.UNAUTHORIZED) clearSession()
            }
        }
    }

    fun logIn(login: String, password: String) {
        viewModelScope.launch {
            // isLoading is set around the request and reset after either branch, at the end of the
            // coroutine.
            _isLoading.value = true
            when (val result = withContext(repository.ioDispatcher) { repository.userLogin(login, password) }) {
                is Result.Success -> {
                    // The token is written before saveUser, so it is already stored by the time
                    // currentUser emits.
                    preferences.edit().putString(TOKEN_KEY, result.data.token).apply()
                    _isLoggedIn.value = true
                    // When the response carries no user, a CurrentUser holding only the typed
                    // login is stored instead.
                    saveUser(result.data.user ?: CurrentUser(login = login))
                }
                is Result.Error -> {
                    _isLoggedIn.value = false
                    _error.value = result.error
                }
            }
            _isLoading.value = false
        }
    }

    fun getDeviceCode() {
        viewModelScope.launch {
            // checkDeviceEnteredCode reads this value, and until it is set that check returns at
            // once.
            _deviceCode.value = withContext(repository.ioDispatcher) { repository.getDeviceCode() }
        }
    }

    /** The device code's token is the session once the code is confirmed on the web page. */
    private var deviceCheck: Job? = null

    fun checkDeviceEnteredCode() {
        // Without a fetched device code there is nothing to confirm.
        val code = _deviceCode.value ?: return
        // One check at a time, so a late failed answer cannot drop the token a newer check stored.
        if (deviceCheck?.isActive == true) return
        deviceCheck = viewModelScope.launch {
            // The code's token is written before checkLoginStatus is called and removed again if
            // that check fails, so an unconfirmed code leaves no token behind.
            preferences.edit().putString(TOKEN_KEY, code.token).apply()
            when (val result = withContext(repository.ioDispatcher) { repository.checkLoginStatus() }) {
                is Result.Success -> {
                    _isLoggedIn.value = true
                    saveUser(json.decodeFromString(result.data))
                }
                is Result.Error -> preferences.edit().remove(TOKEN_KEY).apply()
            }
        }
    }

    fun clearErrorData() {
        _error.value = null
    }

    fun logOut() {
        viewModelScope.launch {
            // The result of the logout call is not examined, and the session is cleared after the
            // call returns.
            withContext(repository.ioDispatcher) { repository.userLogout() }
            clearSession()
        }
    }

    private fun saveUser(user: CurrentUser) {
        // Writing a value under USER_KEY never triggers the clear in userListener, which acts only
        // when the key is absent.
        preferences.edit().putString(USER_KEY, json.encodeToString(user)).apply()
        _currentUser.value = user
    }

    private fun clearSession() {
        // Both keys are removed in one edit, so no reader sees a user without a token.
        preferences.edit().remove(TOKEN_KEY).remove(USER_KEY).apply()
        _isLoggedIn.value = null
        _currentUser.value = null
    }
}
