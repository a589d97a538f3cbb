/*
 * Writes errors to Logcat under one tag. recordException uses the last value passed to
 * setCustomKey as its message, which is null until it is first set.
 */
package com.renbetia.androidtv.data

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reports caught errors to the log.
 */
@Singleton
class CrashReporter @Inject constructor() {

    private var customKey: String? = null

    fun logError(message: String) {
        Log.e(TAG, message)
    }

    fun setCustomKey(value: String) {
        customKey = value
    }

    fun recordException(e: Throwable) {
        Log.e(TAG, customKey, e)
    }

    companion object {
        private const val TAG = "CrashReporter"
    }
}
