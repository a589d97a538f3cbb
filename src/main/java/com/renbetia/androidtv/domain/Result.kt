package com.renbetia.androidtv.domain

/**
 * Success data is untyped, so callers must cast it; Error carries only network errors.
 */
sealed interface Result {
    data class Success(val data: Any?) : Result
    data class Error(val error: DataError.Network) : Result
}
