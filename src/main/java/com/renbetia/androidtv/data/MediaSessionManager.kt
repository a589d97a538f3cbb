/*
 * Keeps at most one MediaSession. Each createMediaSession call releases the previous session
 * before building a new one for the given player.
 */
package com.renbetia.androidtv.data

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession

class MediaSessionManager(val context: Context) {

    var mediaSession: MediaSession? = null

    fun createMediaSession(player: ExoPlayer) {
        if (mediaSession != null)
            mediaSession!!.release()
        mediaSession =
            MediaSession.Builder(context, player)
                .build()
    }
}
