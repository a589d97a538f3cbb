/*
 * Renders the sign-in screen with two tabs and keeps its own UI state locally: the fields, the
 * shown tab, whether a submit happened, and a lockout countdown. Effects react to the inputs: a
 * TOO_MANY_REQUESTS error starts the countdown, a tab change restarts device-code polling, and a
 * true isLoggedIn calls onLoggedIn. Submits come from the password field's Done key or the button;
 * both get the busy flag and the blocked and submitted states. The file-wide opt-in covers
 * BringIntoViewRequester, an experimental foundation API.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.renbetia.androidtv.ui.log_in_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRow
import androidx.tv.material3.Text
import com.renbetia.androidtv.domain.DataError
import com.renbetia.androidtv.model.DeviceCode
import com.renbetia.androidtv.ui.Loader

/** How long submits stay blocked after the server answers that there were too many attempts. */
const val LOCKOUT_SECONDS = 30

/**
 * Two ways in: login and password (tab 0), or a code entered on the web page (tab 1), which is
 * polled until the server confirms it.
 */
@Composable
fun LogInScreen(
    getDeviceCode: () -> Unit,
    deviceCode: DeviceCode?,
    isLoading: Boolean,
    isLoggedIn: Boolean?,
    error: DataError.Network?,
    clearErrorData: () -> Unit,
    logIn: (String, String) -> Unit,
    checkDeviceEnteredCode: () -> Unit,
    onLoggedIn: () -> Unit
) {
    // Tab 0 shows the password form; any other index shows the device code.
    val tabIndex = remember { mutableIntStateOf(0) }
    val loginState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    // Only the two submit lambdas receive this flag; the error text shows only while it is true.
    val submittedState = remember { mutableStateOf(false) }
    // True exactly while lockoutSeconds is above zero; it is handed to both submit lambdas.
    val blockedState = remember { mutableStateOf(false) }
    // Counts down from LOCKOUT_SECONDS; 0 means no lockout.
    val lockoutSeconds = remember { mutableIntStateOf(0) }
    // While true, the lockout text is chosen over the error text.
    val showLockoutMessage = remember { mutableStateOf(false) }
    val loginFocusRequester = remember { FocusRequester() }
    val loginViewRequester = remember { BringIntoViewRequester() }
    val passwordViewRequester = remember { BringIntoViewRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Used by the focus handlers for bring-into-view requests, which must run in a coroutine.
    val scope = rememberCoroutineScope()
    // An empty field counts as busy, so the submit handlers send nothing.
    val isBusy = isLoading || loginState.value.isEmpty() || passwordState.value.isEmpty()
    // Built from clearErrorData, 0 and tabIndex; each tab click calls it with that tab's index.
    val onTabSelected = LogInScreenKtExternalSyntheticLambda0(clearErrorData, 0, tabIndex)

    // Keyed on error, so the same error twice in a row does not restart the lockout; another value
    // followed by TOO_MANY_REQUESTS again does.
    LaunchedEffect(error) {
        if (error == DataError.Network.TOO_MANY_REQUESTS) {
            // Setting 30 changes the key of the countdown effect below, which starts it.
            lockoutSeconds.intValue = LOCKOUT_SECONDS
            showLockoutMessage.value = true
        }
    }
    // Restarts on every change of the count, setting blockedState first: at 30 the submits are
    // blocked, and when the count reaches 0 blockedState turns false.
    LaunchedEffect(lockoutSeconds.intValue) {
        blockedState.value = lockoutSeconds.intValue > 0
        logInScreenLockoutCountdown(lockoutSeconds, showLockoutMessage, clearErrorData)
    }
    // A tab change cancels the previous logInScreenDevicePolling coroutine and starts a new one,
    // which reads the current tabIndex state.
    LaunchedEffect(tabIndex.intValue) {
        logInScreenDevicePolling(getDeviceCode, checkDeviceEnteredCode, tabIndex)
    }
    // Only true triggers; null and false do nothing, and a repeated true does not fire again
    // because the key is unchanged.
    LaunchedEffect(isLoggedIn) {
        if (isLoggedIn == true) onLoggedIn()
    }
    // Effects run after the first composition, so the login field carrying loginFocusRequester is
    // already in place when LogInScreenKtExternalSyntheticLambda9 is invoked.
    LaunchedEffect(Unit) {
        LogInScreenKtExternalSyntheticLambda9(loginFocusRequester, 0).invoke()
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(440.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = "Вход в аккаунт", style = MaterialTheme.typography.headlineMedium)
            // The tab indicator follows tabIndex.intValue.
            TabRow(selectedTabIndex = tabIndex.intValue) {
                listOf("Логин и пароль", "Код на сайте").forEachIndexed { index, title ->
                    Tab(selected = tabIndex.intValue == index, onFocus = {}, onClick = { onTabSelected(index) }) {
                        Text(text = title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                    }
                }
            }
            // Both field states are remembered outside this branch, so typed text survives a
            // switch to tab 1 and back.
            if (tabIndex.intValue == 0) {
                // Each focus change hands scope, 2, loginViewRequester and the new focus state to
                // LogInScreenKtExternalSyntheticLambda0.
                CustomTextField(
                    value = loginState.value,
                    onValueChange = { loginState.value = it },
                    placeholder = "Логин",
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(loginFocusRequester)
                        .bringIntoViewRequester(loginViewRequester)
                        .onFocusChanged { LogInScreenKtExternalSyntheticLambda0(scope, 2, loginViewRequester).invoke(it) },
                    focusManager = focusManager
                )
                // PasswordVisualTransformation masks only the display; passwordState holds the
                // plain text. Only this Done handler also receives keyboardController.
                CustomTextField(
                    value = passwordState.value,
                    onValueChange = { passwordState.value = it },
                    placeholder = "Пароль",
                    leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = LogInScreenKtExternalSyntheticLambda4(
                            isBusy, keyboardController, logIn, isLoggedIn, onLoggedIn,
                            blockedState, submittedState, loginState, passwordState
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .bringIntoViewRequester(passwordViewRequester)
                        .onFocusChanged { LogInScreenKtExternalSyntheticLambda0(scope, 2, passwordViewRequester).invoke(it) },
                    focusManager = focusManager
                )
                // isBusy is captured at composition, and typing recomposes, so the lambda is
                // rebuilt with the fresh value.
                Button(
                    onClick = LogInScreenKtExternalSyntheticLambda6(
                        isBusy, logIn, isLoggedIn, onLoggedIn, blockedState, submittedState, loginState, passwordState
                    )
                ) {
                    Text(text = "Войти")
                }
                if (isLoading) Loader()
                // Lockout text wins over the error text. With 12 seconds left, this reads the
                // lockout line ending in "12 с"; an error shows only after a submit, otherwise
                // nothing shows.
                val message = when {
                    showLockoutMessage.value ->
                        "Слишком много попыток. Повторите через ${lockoutSeconds.intValue} с"
                    submittedState.value && error != null -> errorMessage(error)
                    else -> null
                }
                if (message != null) {
                    Text(text = message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
                }
            } else if (deviceCode == null) {
                // Tab 1 shows only the spinner until a device code arrives.
                Loader()
            } else {
                // The address and the code both come from the view model's DeviceCode.
                Text(text = "Откройте ${deviceCode.url} и введите код:", textAlign = TextAlign.Center)
                Text(text = deviceCode.code, style = MaterialTheme.typography.displayMedium)
                Text(
                    text = "Вход выполнится сам, как только код будет подтверждён",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Maps each listed network error to its own message; any other DataError.Network value falls to
 * the generic text.
 */
private fun errorMessage(error: DataError.Network): String = when (error) {
    DataError.Network.UNAUTHORIZED -> "Неверный логин или пароль"
    DataError.Network.TOO_MANY_REQUESTS -> "Слишком много попыток входа"
    DataError.Network.TIMEOUT -> "Сервер не отвечает"
    DataError.Network.HOST_UNRESOLVABLE -> "Сервер не найден"
    DataError.Network.NO_INTERNET -> "Нет подключения к интернету"
    DataError.Network.SERVER_ERROR -> "Ошибка сервера"
    else -> "Неизвестная ошибка"
}
