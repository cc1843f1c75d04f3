package com.selnevel.okplay.util

import android.media.MediaPlayer
import com.selnevel.okplay.OkPlayApplication

/** A utility responsible for audio playback */
object AudioUtil {

    private var mediaPlayer: MediaPlayer? = null

    /** Plays the audio resource of [vo] */
    fun play(vo: VO) {
        // Releasing the previous player first keeps a single player alive at a time.
        stop()
        mediaPlayer = MediaPlayer.create(OkPlayApplication.applicationContext(), vo.id).also {
            // create returns null on failure, so playback is skipped. On completion the player is
            // stopped but kept until the next play releases it.
            it?.setOnCompletionListener {
                mediaPlayer?.stop()
            }
        }
        mediaPlayer?.start()
    }

    /** Releases the current player, if any */
    private fun stop() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
