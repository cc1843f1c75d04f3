package com.selnevel.okplay.util

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.selnevel.okplay.OkPlayApplication
import timber.log.Timber

/**
 * A new player on the application context; null when the player can't be built.
 */
fun SimpleExoPlayerInstance(): SimpleExoPlayer? {
    return try {
        SimpleExoPlayer.Builder(OkPlayApplication.applicationContext()).build()
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * Loads the media and prepares it; it plays once playWhenReady is set. A loop repeats it forever.
 */
fun SimpleExoPlayer.play(uri: Uri, loop: Boolean) {
    setMediaItem(MediaItem.fromUri(uri))
    repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
    prepare()
}

/**
 * A null url does nothing.
 */
fun SimpleExoPlayer.play(url: String?, shouldLoop: Boolean) {
    url ?: return
    play(Uri.parse(url), shouldLoop)
}
