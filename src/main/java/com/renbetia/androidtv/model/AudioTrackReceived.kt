/*
 * Audio track with a string id, not marked serializable, unlike AudioTrack.
 */
package com.renbetia.androidtv.model

data class AudioTrackReceived(
    val id: String,
    val name: String,
    val language: String
)
