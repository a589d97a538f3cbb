/*
 * Carries four integer counters, each required on decode, since none has a default value.
 */
package com.renbetia.androidtv.model

import kotlinx.serialization.Serializable

@Serializable
data class NewEpisodes(
    val stopped: Int,
    val watched: Int,
    val watching: Int,
    val will: Int
)
