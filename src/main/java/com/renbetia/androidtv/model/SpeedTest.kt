/*
 * Serializable speed-test result holding test info plus ip, location and url strings.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class SpeedTest(
    val info: TestInfo,
    val ip: String,
    val location: String,
    val url: String
)
