/*
 * Holds the API service, crash reporter and IO dispatcher that the repository's extension
 * functions share. It also turns HTTP status codes into DataError.Network values.
 */
package com.renbetia.androidtv.data.repository

import com.renbetia.androidtv.data.ApiService
import com.renbetia.androidtv.data.CrashReporter
import com.renbetia.androidtv.domain.DataError
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's calls to its server; each call is an extension function in this package.
 */
@Singleton
class SakhCastRepository @Inject constructor(
    val apiService: ApiService,
    val crashReporter: CrashReporter
) {

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * A 2xx reaches here only from a log-in the server refused.
     */
    fun mapErrorToDataError(code: Int): DataError.Network = when (code) {
        in 200..299, 401, 403 -> DataError.Network.UNAUTHORIZED
        // Example: 408 gives TIMEOUT, 503 falls in 500..599 and gives SERVER_ERROR, and 404
        // matches no branch and gives UNKNOWN.
        408 -> DataError.Network.TIMEOUT
        429 -> DataError.Network.TOO_MANY_REQUESTS
        in 500..599 -> DataError.Network.SERVER_ERROR
        else -> DataError.Network.UNKNOWN
    }
}
