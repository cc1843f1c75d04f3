/*
 * Plays a moment's video with ExoPlayer inside a FrameLayout given by the caller, reusing one
 * PlayerView and one player until cleanUp releases them. Both play entry points first run
 * preparePlayer to create or move the view. A file Uri, or after a download a stream or local file
 * Uri, then goes to the private play, which loads it and adds a listener that reports readiness,
 * reveals the frame and handles errors. stop resets playback and detaches the view, and the seek
 * methods move by chapter timestamps, segment fractions or ten-second steps.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.ui.PlayerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.databinding.MomentVideoViewBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.SimpleExoPlayerInstance
import com.selnevel.okplay.util.file
import com.selnevel.okplay.util.toastShort
import java.io.File

class VideoMomentPlayer : MomentPlayer() {

    private var playerView: PlayerView? = null
    private var player: SimpleExoPlayer? = null
    private var playerEventListener: Player.EventListener? = null

    override fun getAssetType() = MomentAssetType.MEDIA

    /**
     * Prefers the moment's own duration in seconds, so 12.5 gives 12500 ms; without it the
     * player's duration is used, and 0 when there is no player.
     */
    override fun getDurationMs(): Float {
        moment?.duration?.let { return (it * 1000).toFloat() }
        return player?.let { it.duration.toFloat() } ?: 0f
    }

    /**
     * Fraction played, e.g. 15000 ms into a 60000 ms clip gives 0.25.
     */
    override fun getProgress(): Float {
        return player?.let {
            it.currentPosition.toFloat() / it.duration
        } ?: 0f
    }

    override fun play(path: String, module: Item?, frameLayout: FrameLayout?, delegate: MomentPlayerDelegate?) {
        super.play(path, module, frameLayout, delegate)
        preparePlayer(frameLayout)
        val uri = Uri.fromFile(File(path))
        uri?.let { play(it) }
    }

    /**
     * The view and player are created once and kept across calls; later calls only move the view
     * into the given frame.
     */
    private fun preparePlayer(frameLayout: FrameLayout?) {
        val context = OkPlayApplication.applicationContext()

        if (playerView == null) {
            playerView = DataBindingUtil.inflate<MomentVideoViewBinding>(
                LayoutInflater.from(context),
                R.layout.moment_video_view,
                frameLayout,
                false
            ).momentVideoView
        }

        if (player == null) {
            player = SimpleExoPlayerInstance()
            player?.setSeekParameters(SeekParameters.EXACT)
            // Playback starts as soon as prepare finishes, and the clip loops.
            player?.playWhenReady = true
            player?.repeatMode = Player.REPEAT_MODE_ALL
            playerView?.player = player
        }

        (playerView?.parent as? FrameLayout)?.let {
            it.removeView(playerView)
        }
        frameLayout?.addView(playerView)
    }

    override fun playMoment(
        moment: Moment,
        frameLayout: FrameLayout?,
        delegate: MomentPlayerDelegate?,
        entryPoint: EventsManager.EntryPoint?
    ) {
        // Runs before the base call so the view and player exist when the moment is handled.
        preparePlayer(frameLayout)
        super.playMoment(moment, frameLayout, delegate, entryPoint)
    }

    override fun didFinishDownloading() {
        super.didFinishDownloading()
        moment?.let {
            moment ->
            moment.streamUrl?.let {
                streamUrl ->
                play(Uri.parse(streamUrl))
            } ?: run {
                val uri = Uri.fromFile(moment.file(MomentAssetType.MEDIA))
                uri?.let { play(it) }
            }
        }
    }

    private fun play(uri: Uri) {
        player?.setMediaItem(MediaItem.fromUri(uri))
        player?.prepare()

        // A new listener is made for each item and kept so stop can remove it.
        playerEventListener = object : Player.EventListener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_READY) {
                    delegate?.get()?.playerStateChanged(PlayerState.Ready)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    frameLayout?.isVisible = true
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                val cause = error.cause
                // A decoder that cannot initialise means this format cannot be played here, shown
                // as a dialog; any other failure gets a generic toast, and both cases stop
                // playback.
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    NavigationManager.showDialog(R.string.moment_video_not_supported, positiveButtonId = R.string.ok)
                }
                else {
                    OkPlayApplication.applicationContext().toastShort(R.string.generic_error_message)
                }
                stop()
            }

        }
        playerView?.player?.addListener(playerEventListener!!)
    }

    override fun stop(forced: Boolean) {
        super.stop(forced)
        // Clears the loaded item and removes the listener and view, but keeps the player for reuse
        // until cleanUp.
        player?.stop(true)
        playerEventListener?.let {
            playerView?.player?.removeListener(it)
        }
        playerEventListener = null
        frameLayout?.removeView(playerView)
    }

    /**
     * Only toggles playWhenReady, so the loaded item and position are kept.
     */
    override fun pause() {
        player?.playWhenReady = false
    }

    override fun resume() {
        player?.playWhenReady = true
    }

    /**
     * Chapter timestamps are in seconds, and the seek happens only while the player is actually
     * playing.
     */
    override fun seekTo(chapter: Int) {
        player?.let {
            if (it.isPlaying) {
                timestamps?.get(chapter)?.let {
                    player?.seekTo((it * 1000f).toLong())
                }
            }
        }
    }

    override fun seekLeft(segments: List<Float>) {
        player?.run {
            val currentPosition = this.currentPosition
            // With one segment or none it steps back 10 s, clamped at 0.
            if (segments.size <= 1) {
                this.seekTo(maxOf(currentPosition - 10000, 0L))
            } else {
                val fraction = currentPosition.toFloat() / duration.toFloat()
                // Last segment start that lies before the current position, otherwise the beginning
                segments
                    .lastOrNull { it < fraction - 0.005f }
                    ?.let {
                        this.seekTo((it * duration).toLong())
                    } ?: this.seekTo(0L)
            }
        }
    }

    override fun seekRight(segments: List<Float>) {
        player?.run {
            val duration = this.duration
            val currentPosition = this.currentPosition
            if (segments.size <= 1) {
                this.seekTo(minOf(currentPosition + 10000, duration))
            } else {
                val fraction = currentPosition.toFloat() / duration.toFloat()
                // First segment start after the current position, otherwise back to the beginning
                segments
                    .firstOrNull { it > fraction }
                    ?.let {
                        this.seekTo(((it * duration).toLong()))
                    } ?: this.seekTo(0L)
            }
        }
    }

    /**
     * Releases the player and drops both references, so the next preparePlayer builds new ones.
     */
    override fun cleanUp() {
        super.cleanUp()
        playerView?.player = null
        playerView = null
        player?.stop(true)
        player?.release()
        player = null
    }
}
