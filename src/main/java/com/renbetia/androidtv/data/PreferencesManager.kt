/*
 * Wraps a SharedPreferences instance and exposes it unchanged.
 */
package com.renbetia.androidtv.data

import android.content.SharedPreferences

class PreferencesManager(
    val preferences: SharedPreferences
)
