/*
 * Builds the app's user-agent string from its label, version name and the Android release. A
 * helper upper-cases the label's first character under Locale.ROOT, so the result is the same
 * whatever the device locale.
 */
package com.renbetia.androidtv.data

import android.content.Context
import android.os.Build
import java.util.Locale

class AppInfo(val context: Context) {

    /**
     * Computed once, on first read, because it queries the package manager.
     */
    val userAgent by lazy {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val appName = capitalize(context.applicationInfo.loadLabel(context.packageManager).toString())
        val version = info.versionName

        "$appName/$version (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.15.0"
    }

    companion object {
        @JvmStatic
        fun capitalize(s: String): String {
            var newS = s
            if (s.isNotEmpty()) {
                val first = s[0]
                val second: String
                // Only a lowercase first character is changed. When its upper-case form is longer
                // than one character, the tail is lowered, so 'ß' gives "SS" and then "Ss".
                if (Character.isLowerCase(first)) {
                    val titleCaseChar = first.toString().uppercase(Locale.ROOT)
                    second = if (titleCaseChar.length > 1) {
                        when (first) {
                            // 'ŉ' upper-cases to two characters, which are kept as they are
                            'ŉ' -> titleCaseChar
                            else -> titleCaseChar[0] + titleCaseChar.substring(1).lowercase(Locale.ROOT)
                        }
                    } else {
                        // Title case can differ from upper case here, as in 'ǆ', which becomes 'ǅ'
                        // rather than 'Ǆ'.
                        Character.toTitleCase(first).toString()
                    }
                } else {
                    second = first.toString()
                }
                newS = second + s.substring(1)
            }
            return newS
        }
    }
}
