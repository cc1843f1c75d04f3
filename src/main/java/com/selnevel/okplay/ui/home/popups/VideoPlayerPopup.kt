/*
 * Plays an item's trailer in a looping popup player with play/pause, share, save-to-device and a
 * progress bar you can drag to seek. showPopup creates the player, attaches it to the player view,
 * starts playback and wires the controls. A player listener swaps the play/pause icon and starts
 * or stops a 100 ms timer that refreshes the progress bar. While shown, the popup listens to
 * NavigationManager's notifier so it can pause on background and resume on foreground.
 * didHidePopup undoes all of this: timer, listener, player, view binding and notifier
 * registration.
 */
package com.selnevel.okplay.ui.home.popups

import android.net.Uri
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.databinding.PopupVideoPlayerBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.SimpleExoPlayerInstance
import com.selnevel.okplay.util.SpotlightDownloadItem
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.play
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * module's trailerUrl is the source both for playback and for the save-to-device download.
 */
class VideoPlayerPopup(
    val activity: AppCompatActivity,
    private val module: Item
) : BasePopup<PopupVideoPlayerBinding>(activity), NotificationListener {

    override val layoutRes: Int get() = R.layout.popup_video_player

    override val popup: ConstraintLayout? get() = binding?.popup

    override val popupBg: View? get() = binding?.popupBg

    override val closeButton: View? get() = binding?.closeButton

    /**
     * Created in showPopup and released and nulled in cleanUp, so it is non-null only while the
     * popup is showing.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Kept so cleanUp can remove exactly the listener that play added.
     */
    private var playerEventListener: Player.EventListener? = null

    override val addNotchPadding: Boolean get() = false

    override val swipeEnabled: Boolean get() = false

    /**
     * Non-null only between startProgress and stopProgress.
     */
    private var timer: CountDownTimer? = null

    override fun showPopup() {
        // A failure anywhere in setup is only logged, so the popup stays in whatever state the
        // steps before the failure left it.
        try {
            super.showPopup()
            player = SimpleExoPlayerInstance()
            // EXACT makes seeks land on the requested position instead of a nearby sync frame,
            // which scrubbing relies on.
            player?.setSeekParameters(SeekParameters.EXACT)
            player?.playWhenReady = true
            player?.repeatMode = Player.REPEAT_MODE_ALL
            binding?.videoViewPlayerView?.player = player
            // Must run after the player is set on the view, because play attaches its listener
            // through the view's player.
            play(Uri.parse(module.trailerUrl))
            setUpUi()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun togglePlay(player: Player) {
        // Uses isPlaying rather than playWhenReady, so a tap while buffering (isPlaying false)
        // requests playback instead of pausing.
        player.playWhenReady = !player.isPlaying
    }

    private fun resume(player: Player) {
        player.playWhenReady = true
    }

    private fun setUpUi() {
        binding?.videoPlayPauseButton?.let { video_play_pause_button ->
            video_play_pause_button.setOnSingleClickListener {
                binding?.videoViewPlayerView?.player?.let {
                    togglePlay(it)
                }
            }
        }

        binding?.videoShareButton?.let { video_share_button ->
            video_share_button.setOnSingleClickListener {
                NavigationManager.createModuleShareIntent(module, true)
            }
        }

        binding?.videoSaveButton?.let { video_save_button ->
            video_save_button.setOnSingleClickListener {
                // The button stays unclickable while the download runs and is re-enabled in
                // downloadSpotlightVideo's callback; if permission is denied, nothing changes.
                checkExternalStoragePermission { granted ->
                    if (granted) {
                        binding?.videoSaveButton?.isClickable = false
                        downloadSpotlightVideo()
                    }
                }
            }
        }
        setVideoPlayerScrub()
        // Registered here and removed in cleanUp, so background and foreground events only reach a
        // popup that is showing.
        NavigationManager.notifier.addListener(this)
    }

    override fun handleNotification(notification: Notification) {
        if (notification is NavigationManagerNotification) {
            when (notification.status) {
                NavigationManagerStatus.DidEnterBackground -> {
                    binding?.videoViewPlayerView?.player?.pause()
                }
                NavigationManagerStatus.DidEnterForeground -> {
                    binding?.videoViewPlayerView?.player?.let {
                        resume(it)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun play(uri: Uri?) {
        if (uri == null) {
            return
        }
        player?.let {
            it.play(uri, true)
        }
        val listener = object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Work is posted to mainScope before any views are touched.
                mainScope.launch {
                    if (isPlaying) {
                        startProgress()
                        binding?.videoPlayPauseButton?.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_pause_video_player))
                        binding?.videoPlayPauseButton?.setPadding(0, 0, 0, 0)
                    } else {
                        stopProgress()
                        binding?.videoPlayPauseButton?.setImageDrawable(ResourceUtil.getDrawable(
                        R.drawable.icon_play_video_player))
                        binding?.videoPlayPauseButton?.setPadding(3.dpToPx(), 0, 0, 0)
                    }
                }
            }
        }
        playerEventListener = listener
        binding?.videoViewPlayerView?.player?.addListener(listener)
    }

    /**
     * Fraction of the video played, read from the view's player, or 0 when no player is attached;
     * for example, 30000 ms of 120000 ms gives 0.25.
     */
    private val progress: Float get() {
        val player = binding?.videoViewPlayerView?.player ?: return 0.0f
        return player.currentPosition.toFloat() / player.duration
    }

    internal fun startProgress() {
        // Cancels any running timer first, so repeated play events never leave two timers updating
        // the bar.
        stopProgress()
        // Long.MAX_VALUE keeps the countdown ticking every 100 ms until stopProgress cancels it,
        // so onFinish is never reached in practice.
        timer = object : CountDownTimer(Long.MAX_VALUE, 100) {
            override fun onTick(millisUntilFinished: Long) {
                updateProgressBar()
            }

            override fun onFinish() {
            }
        }
        timer?.start()
    }

    internal fun stopProgress() {
        timer?.cancel()
        timer = null
    }

    private fun updateProgressBar() {
        mainScope.launch {
            binding?.videoProgressBar?.progress = progress
        }
    }

    private fun resetProgressBar() {
        binding?.videoProgressBar?.progress = 0.0f
    }

    private fun setVideoPlayerScrub() {
        // Returning true consumes every event, including ACTION_DOWN, which is what lets the bar
        // receive the following MOVE and UP events.
        binding?.videoProgressBar?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    updatePlayPosition(event.x)
                }
                MotionEvent.ACTION_UP -> {
                    updatePlayPosition(event.x)
                }
            }
            return@setOnTouchListener true
        }
    }

    // Seeks to the point of the video matching the touch position on the progress bar
    private fun updatePlayPosition(tapX: Float) {
        mainScope.launch {
            val progressBarWidth = binding?.videoProgressBar?.width ?: return@launch
            // Touches at or past the bar's right edge are ignored instead of seeking to or beyond
            // the end.
            if (tapX >= progressBarWidth) {
                return@launch
            }
            val player = binding?.videoViewPlayerView?.player  ?: return@launch
            // Maps the touch position proportionally onto the duration; for example, a width of
            // 400, tapX of 100 and a 60000 ms video give a seek to 15000 ms.
            val position = (tapX / progressBarWidth) * player.duration
            binding?.videoViewPlayerView?.player?.seekTo(position.toLong())
            updateProgressBar()
            // Any seek resumes playback, even if the video was paused.
            binding?.videoViewPlayerView?.player?.playWhenReady = true
        }
    }

    override fun didHidePopup() {
        super.didHidePopup()
        // Runs the teardown each time the popup hides, so the next showPopup starts with a fresh
        // player.
        cleanUp()
    }

    private fun cleanUp() {
        resetProgressBar()
        stopProgress()
        // Removed through the view's player, so this must happen before the view's player is set
        // to null below.
        playerEventListener?.let {
            binding?.videoViewPlayerView?.player?.removeListener(it)
        }
        player?.stop()
        player?.release()
        player = null
        binding?.videoViewPlayerView?.player = null
        NavigationManager.notifier.removeListener(this)
    }

    internal fun downloadSpotlightVideo() {
        // Without a trailer URL nothing is downloaded.
        val videoUrl = module.trailerUrl ?: return
        binding?.loadingOverlay?.let {
            it.setVisible(true)
        }
        // The overlay stays visible until the callback runs; the callback then switches to the
        // main scope, reports the result, hides the overlay and re-enables the save button whether
        // or not the download succeeded.
        SpotlightDownloadItem(videoUrl).download { success ->
            mainScope.launch {
                if (success) {
                    NavigationManager.presentMomentSavedToast(MomentMediaType.VIDEO)
                } else {
                    showErrorMessage(R.string.generic_error_message)
                }
                binding?.loadingOverlay?.let {
                    it.setVisible(false)
                }
                binding?.videoSaveButton?.isClickable = true
            }
        }
    }

    /**
     * Requests write-storage permission through PermissionHelper and passes the granted flag
     * straight on to the callback.
     */
    private fun checkExternalStoragePermission(callback: (granted: Boolean) -> Unit) {
        val permissions = listOf(Permission.WriteExternalStorage)
        PermissionHelper.requestPermissionsIfNeeded(activity, permissions) { granted ->
            callback(granted)
        }
    }
}
