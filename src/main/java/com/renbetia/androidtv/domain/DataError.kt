/*
 * Error kinds returned by data calls. Because the interface is sealed, a when over DataError can
 * be exhaustive.
 */
package com.renbetia.androidtv.domain

sealed interface DataError {
    enum class Network : DataError {
        TIMEOUT,
        HOST_UNRESOLVABLE,
        NO_INTERNET,
        UNAUTHORIZED,
        TOO_MANY_REQUESTS,
        SERVER_ERROR,
        UNKNOWN
    }
}
