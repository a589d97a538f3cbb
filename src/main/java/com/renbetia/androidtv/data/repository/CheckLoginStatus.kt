/*
 * Checks the login state and returns a Result holding the body string on success, or a network
 * error kind chosen from the HTTP code or the exception type.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.domain.DataError
import com.renbetia.androidtv.domain.Result
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun SakhCastRepository.checkLoginStatus(): Result<String, DataError.Network> {
    return try {
        val call = apiService.checkLoginStatus().execute()
        if (call.raw().isSuccessful) {
            // A successful response with an empty body throws here, and the general catch below
            // turns that into UNKNOWN and reports it.
            val jsonObject = call.body()!!
            Result.Success(jsonObject)
        } else Result.Error(mapErrorToDataError(call.raw().code))
    } catch (e: SocketTimeoutException) {
        Result.Error(DataError.Network.TIMEOUT)
    } catch (e: UnknownHostException) {
        Result.Error(DataError.Network.HOST_UNRESOLVABLE)
    } catch (e: IOException) {
        Result.Error(DataError.Network.NO_INTERNET)
    } catch (e: Exception) {
        val errorMessage = e.message ?: "Unknown error"
        crashReporter.logError("Unknown error in checkLoginStatus")
        crashReporter.setCustomKey(errorMessage)
        crashReporter.recordException(e)
        Result.Error(DataError.Network.UNKNOWN)
    }
}
