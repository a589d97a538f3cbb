/*
 * Logs in with the given login and password and returns a Result: Success with the LoginResponse,
 * or a DataError.Network kind taken from the HTTP code or the exception type.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.domain.DataError
import com.renbetia.androidtv.domain.Result
import com.renbetia.androidtv.model.LoginRequest
import com.renbetia.androidtv.model.LoginResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun SakhCastRepository.userLogin(loginInput: String, passwordInput: String): Result<LoginResponse, DataError.Network> {
    return try {
        val loginRequest = LoginRequest(loginInput, passwordInput)
        val loginResponse = apiService.userLogin(loginRequest).execute()
        // Success needs both a 2xx status and auth true in the body. A 2xx reply with auth false
        // or no body is mapped through its status code instead.
        if (loginResponse.raw().isSuccessful && loginResponse.body()?.auth == true) {
            Result.Success(loginResponse.body() as LoginResponse)
        } else Result.Error(mapErrorToDataError(loginResponse.raw().code))
    } catch (e: SocketTimeoutException) {
        Result.Error(DataError.Network.TIMEOUT)
    } catch (e: UnknownHostException) {
        // These two IOException subclasses must stay above the IOException catch, or they would be
        // reported as NO_INTERNET.
        Result.Error(DataError.Network.HOST_UNRESOLVABLE)
    } catch (e: IOException) {
        Result.Error(DataError.Network.NO_INTERNET)
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Unknown error in userLogin")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        Result.Error(DataError.Network.UNKNOWN)
    }
}
