/*
 * Owns one ExoPlayer attached to a PlayerView, set up for exact seeks, looped playback that starts
 * once ready, and optional mute. `play` loads a uri and installs a listener that hides the
 * thumbnail overlay during playback and handles errors. `stop` removes that listener, releases the
 * player and detaches it from the view. After `stop` the player field is null, so later `play` and
 * `togglePlayback` calls do nothing. `togglePlayback` keeps playback paused while a
 * VideoPlayerPopup is the top popup.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.net.Uri
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.ui.PlayerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.VideoPlayerPopup
import com.selnevel.okplay.util.SimpleExoPlayerInstance
import com.selnevel.okplay.util.play
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.toastShort

class SpotlightVideoExoPlayerHelper(
    private val playerView: PlayerView,
    private val thumbnailView: ImageView,
    mute: Boolean = false
) {
    /**
     * Null after `stop`; every use goes through safe calls, so a released helper is inert.
     */
    private var spotlightPlayer: SimpleExoPlayer? = SimpleExoPlayerInstance()
    /**
     * Kept so the same instance can be removed before a replacement is added or on stop.
     */
    private var playerEventListener: Player.EventListener? = null

    init {
        spotlightPlayer?.setSeekParameters(SeekParameters.EXACT)
        spotlightPlayer?.playWhenReady = true
        if (mute) spotlightPlayer?.volume = 0f
        spotlightPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        // Binding the view here lets listener calls go through `playerView.player`.
        playerView.player = spotlightPlayer
    }

    fun play(uri: Uri) {
        // Each call replaces the listener with a new one, which hides the thumbnail while playing
        // and shows it again otherwise.
        playerEventListener?.let { playerView.player?.removeListener(it) }
        spotlightPlayer?.play(uri, true)

        playerEventListener = object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                thumbnailView.setVisible(!isPlaying)
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                // A decoder that cannot start shows an unsupported-video dialog; any other error
                // shows a short generic toast.
                if (error.cause is MediaCodecRenderer.DecoderInitializationException) {
                    NavigationManager.showDialog(
                        R.string.moment_video_not_supported, positiveButtonId = R.string.ok
                    )
                } else {
                    OkPlayApplication.applicationContext().toastShort(R.string.generic_error_message)
                }
                // Every error path releases the player, so this helper cannot play again
                // afterwards.
                stop()
            }
        }
        playerEventListener?.let { playerView.player?.addListener(it) }
    }

    fun stop() {
        // The listener is removed first because removal goes through `playerView.player`, which is
        // cleared at the end.
        playerEventListener?.let {
            playerView.player?.removeListener(it)
        }

        playerEventListener = null
        spotlightPlayer?.playWhenReady = false
        spotlightPlayer?.stop()
        spotlightPlayer?.release()
        spotlightPlayer = null
        playerView.player = null
    }

    fun togglePlayback(shouldPlay: Boolean) {
        // An open VideoPlayerPopup on top overrides `shouldPlay` and keeps this player paused.
        spotlightPlayer?.playWhenReady =
            if (NavigationManager.topPopup is VideoPlayerPopup) false
            else shouldPlay
    }
}
