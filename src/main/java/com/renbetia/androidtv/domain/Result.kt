package com.renbetia.androidtv.domain

/**
 * Success carries the call's data, Error its error.
 */
sealed interface Result<out D, out E> {
    data class Success<out D>(val data: D) : Result<D, Nothing>
    data class Error<out E>(val error: E) : Result<Nothing, E>
}
