/*
 * Shows one moment (an image, a video or a game) as a full-screen page in the moments popup, and
 * drives its overlay, buttons, tooltips and playback. Setup reads the moment from the session's
 * documents cache using the fragment arguments, registers for notifications, and builds the UI
 * once the moment's module is resolved. Download-status notifications fill in images, and the
 * moments popup creates the shared player, which reports back through playerStateChanged. Resume
 * and pause start and stop that player, and cleanUp removes every listener that the item
 * registered.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.google.firebase.perf.metrics.Trace
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.databinding.FragmentMomentListItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.ui.home.popups.MomentsPopup
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.Tooltip
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.UnityManagerNotification
import com.selnevel.okplay.util.file
import com.selnevel.okplay.util.fadeIn
import com.selnevel.okplay.util.fadeOut
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.getModule
import com.selnevel.okplay.util.isLowRamDevice
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.onLayoutChange
import com.selnevel.okplay.util.isHidden
import com.selnevel.okplay.util.setOnSingleClickListener

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Each instance is registered on the upload, download and Unity notifiers in init, and on the
 * user-session notifier at the end of setupUI, so all four are removed again in cleanUp.
 */
class MomentListItem : BaseFragment<FragmentMomentListItemBinding, MomentItemViewModel>(MomentItemViewModel::class), MomentPlayerDelegate, NotificationListener {

    /**
     * Ticks every 100 ms while a video plays, so the progress bar follows the player; it is
     * replaced in startProgress and cleared in stopProgress.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set when playback is requested and cleared in stopPlayer, so a Ready state arriving after a
     * stop reports no trace.
     */
    var trace: Trace? = null

    /**
     * Owns only the idle-hide runnable, so cancelIdleTimer can remove it without touching other
     * posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Hides the overlay once the idle timer fires
    private val runnable = Runnable {
        toggleOverlayFade(false)
    }

    override fun getLayoutRes() = R.layout.fragment_moment_list_item

    override fun init() {
        // Header top padding is the reported inset plus header_top_padding. With an inset of 24 px
        // and a dimension of 16 px, the top padding is 40 px. The isAdded check skips layout
        // callbacks that arrive once the fragment has left its activity.
        binding?.root?.onLayoutChange { inset ->
            if (isAdded) {
                binding?.momentHeaderContainer?.setPadding(0, inset + ResourceUtil.getDimensionPixelSize(R.dimen.header_top_padding), 0, ResourceUtil.getDimensionPixelSize(R.dimen.moment_side_margin))
            }
        }

        arguments?.getString("momentId")?.let { momentId ->
            UserSessionManager.userSession?.documentsCache?.getMoment(momentId)?.let { moment ->
                val moduleId = moment.moduleId
                // Moments cached without their module get it from the same cache, so later module
                // checks (isGame, thumbnails, remix) have data.
                if (moduleId != null && moment.module == null) {
                    moment.module = UserSessionManager.userSession?.documentsCache?.getModule(moduleId)
                }

                viewModel.setMomentData(moment)
            }
        }

        // Bundle.getInt returns 0 when the key is absent, so this block runs whenever arguments
        // exist.
        arguments?.getInt("position")?.let { position ->
            viewModel.position = position
        }

        // As with position, a missing key yields false rather than skipping this block.
        arguments?.getBoolean("isExploreMoment")?.let { isExploreMoment ->
            viewModel.isExploreMoment = isExploreMoment
        }

        UserSessionManager.userSession?.uploadQueueManager?.notifier?.addListener(this)
        UserSessionManager.userSession?.downloadQueueManager?.notifier?.addListener(this)
        NavigationManager.unityManager?.notifier?.addListener(this)

        // The UI is built only from this callback. When the moment is null, nothing is set up and
        // the user-session listener is never added.
        viewModel.moment?.getModule {
            setupUI()
        }
    }

    override fun handleNotification(notification: Notification) {
        // Only notifications for this item's moment matter; other moments' downloads arrive on the
        // same notifier.
        if (notification is DownloadStatusNotification) {
            if (notification.momentId == viewModel.moment?.id) {
                // Image moments show whichever asset finishes. Video moments only take the
                // finished thumbnail, because the player handles the media.
                if (viewModel.moment?.mediaType == MomentMediaType.IMAGE) {
                    if (notification.status == DownloadQueueItemStatus.FINISHED) {
                        setImage(notification.assetType)
                    }
                    return
                }

                when (notification.assetType) {
                    MomentAssetType.THUMBNAIL -> {
                        if (notification.status == DownloadQueueItemStatus.FINISHED) {
                            setImage(notification.assetType)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        if (notification is UserSessionNotification) {
            when (notification.key) {
                ObserveKey.MomentTooltips -> updateTooltips()
                else -> {
                }
            }
        }
        // Game enter and exit only change the overlay while the moments popup is on top, hiding it
        // during play and restoring it on exit.
        if (notification is UnityManagerNotification) {
            if (NavigationManager.topPopup is MomentsPopup) {
                when (notification.command.action) {
                    UnityCommand.enterGame -> toggleOverlayFade(false)
                    UnityCommand.exitGame -> toggleOverlayFade(true)
                    else -> {
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // While a Unity module is presented, pausing keeps the player running, so the game session
        // is not torn down.
        if (NavigationManager.isUnityModulePlaybackPresented) {
            return
        }

        stopPlayer()
    }

    override fun onResume() {
        super.onResume()
        try {
            // The popup's current item is updated before the Unity check, so it points at this
            // page even while a module is playing.
            NavigationManager.momentsPopup?.currentItem = WeakReference(this)
            if (NavigationManager.isUnityModulePlaybackPresented) {
                return
            }

            NavigationManager.momentsPopup?.activeMoment = viewModel.moment
            resumePlayer()
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    /**
     * Runs from both onDetach and onDestroyView. Clearing the image drawable drops the loaded
     * bitmap from the view.
     */
    private fun cleanUp() {
        stopPlayer()
        binding?.momentImageView?.setImageDrawable(null)
        UserSessionManager.userSession?.uploadQueueManager?.notifier?.removeListener(this)
        UserSessionManager.userSession?.downloadQueueManager?.notifier?.removeListener(this)
        NavigationManager.unityManager?.notifier?.removeListener(this)
        UserSessionManager.userSession?.notifier?.removeListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        cleanUp()
    }

    /**
     * A debug tweak that forces autoplay wins first, then the remote-config flag. Otherwise
     * autoplay is turned off only on low-RAM devices.
     */
    private val disableAutoplay: Boolean
        get() {
            return when {
                DebugTweaks.ForceAllMomentsAutoplay.tweak.getBoolValue() == true -> false
                RemoteConfigUtil.getForceWatchTabAutoplay() -> false
                else -> OkPlayApplication.applicationContext().isLowRamDevice()
            }
        }

    private fun setImage(assetType: MomentAssetType) {
        // Images and manual-play videos have no player to hide the spinner, so it is hidden as
        // soon as an image arrives. Autoplaying videos keep it until the player reports Ready.
        if (viewModel.moment?.mediaType == MomentMediaType.IMAGE || disableAutoplay) {
            binding?.loadingIndicator?.visibility = View.GONE
        }

        viewModel.moment?.let { moment ->
            moment.file(assetType)?.let { file ->
                binding?.momentImageView?.load(file, false, ImageSize.Portrait.size(), true)
            }
        }
    }

    /**
     * When showing, the view is made visible before fading in so the animation can be seen. When
     * hiding, the view becomes GONE only in the fade-out callback, after the animation ends. The
     * header follows the same state.
     */
    private fun toggleOverlayFade(show: Boolean) {
        if (show) {
            binding?.momentOverlay?.visibility = if (show) View.VISIBLE else View.GONE
            binding?.momentOverlay?.fadeIn()
        } else {
            binding?.momentOverlay?.fadeOut {
                binding?.momentOverlay?.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        toggleHeader(show)
    }

    private fun toggleHeader(show: Boolean) {
        if (show) {
            binding?.momentHeaderContainer?.visibility = if (show) View.VISIBLE else View.GONE
            binding?.momentHeaderContainer?.fadeIn()
        } else {
            binding?.momentHeaderContainer?.fadeOut {
                binding?.momentHeaderContainer?.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    private fun cancelIdleTimer() {
        handler.removeCallbacks(runnable)
    }

    /**
     * Game moments never auto-hide the overlay. Other moments hide it 4000 ms after the last tap
     * or after playback becomes Ready.
     */
    private fun startIdleTimer() {
        if (viewModel.moment?.module?.isGame == true) return
        handler.postDelayed(runnable, 4000L)
    }

    private fun resetIdleTimer() {
        // Taps on a page that is not resumed do not start a timer. Cancelling first removes every
        // pending copy, so only one hide is queued.
        if (!isResumed) return
        cancelIdleTimer()
        startIdleTimer()
    }

    private fun resetProgressBar() {
        // A video whose media is already downloaded restarts playback progress. Otherwise the
        // download progress is reset.
        if (viewModel.moment?.mediaType != MomentMediaType.VIDEO) return

        viewModel.moment?.let { moment ->
            when {
                UserSessionManager.userSession?.downloadQueueManager?.isDownloaded(moment, MomentAssetType.MEDIA) == true -> {
                    binding?.momentProgressBar?.progress = 0f
                }
                else -> {
                    binding?.momentProgressBar?.downloadProgress = 0f
                }
            }
        }
    }

    private fun setupUI() {
        try {
            // The spinner shows until setImage or the Ready state hides it.
            binding?.loadingIndicator?.visibility = View.VISIBLE

            viewModel.moment?.let { moment ->
                if (moment.isSpotlight && moment.thumbnailDownloadUrl == null) {
                    binding?.momentImageView?.load(moment.module?.thumbnailUrls?.portrait, override = ImageSize.Portrait.size())
                } else {
                    UserSessionManager.userSession?.downloadQueueManager?.downloadImage(moment)
                }
            }

            // Videos keep the overlay flush with the bottom to leave room for the progress bar.
            // Images get a moment_side_margin bottom padding instead.
            if (viewModel.moment?.mediaType == MomentMediaType.VIDEO) {
                binding?.momentOverlay?.setPadding(0, 0, 0, 0)

                binding?.momentProgressBar?.visibility = View.VISIBLE
                resetProgressBar()
            } else {
                binding?.momentOverlay?.setPadding(0, 0, 0, ResourceUtil.getDimension(R.dimen.moment_side_margin).toInt())

                binding?.momentProgressBar?.visibility = View.GONE
            }

            // With autoplay off, video pages get a play button. Tapping it hides the button and
            // forces playback past the autoplay check. With autoplay on, the button's visibility
            // is left as it is.
            if (disableAutoplay) {
                if (viewModel.moment?.mediaType == MomentMediaType.VIDEO) {
                    binding?.playBtn?.visibility = View.VISIBLE
                    binding?.playBtn?.setOnClickListener {
                        binding?.playBtn?.visibility = View.GONE
                        downloadAndPlay(true)
                    }
                } else {
                    binding?.playBtn?.visibility = View.GONE
                }
            }

            if (viewModel.moment?.isSpotlight == true) {
                binding?.momentChildImageView?.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_okplay_launcher_round))
            } else {
                binding?.momentChildImageView?.load(viewModel.moment?.child?.avatarUrl, circleCrop = true, override = ImageSize.Square.size(5))
            }

            updateCaptionState()
            binding?.momentChildImageView?.setOnClickListener {
                // The avatar opens a profile only on explore moments, and only when the moment
                // belongs to a child other than the selected one.
                if (viewModel.isExploreMoment && UserSessionManager.userSession?.selectedChild?.id != viewModel.moment?.child?.id) {
                    viewModel.moment?.child?.let { NavigationManager.presentUserProfilePopup(it) }
                }
            }

            binding?.momentChildName?.text = viewModel.title
            binding?.momentTimestamp?.text = viewModel.subtitle
            binding?.momentCaption?.text = viewModel.caption
            binding?.momentCaption?.visibility = if (viewModel.caption.isEmpty()) View.GONE else View.VISIBLE
            binding?.momentCaption?.setOnClickListener { toggleCaption() }

            // Returning true consumes every touch on the tap area. Lifting or cancelling a touch
            // shows the overlay and restarts the idle timer.
            binding?.momentTap?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        toggleOverlayFade(true)
                        resetIdleTimer()
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        toggleOverlayFade(true)
                        resetIdleTimer()
                    }
                }
                true
            }

            // The bar maps the lift position to a seek index. When indexOf gives null, no seek
            // happens. All touches are consumed, so they never reach views underneath.
            binding?.momentProgressBar?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        when {
                            event.action == MotionEvent.ACTION_UP -> {
                                binding?.momentProgressBar?.let { bar ->
                                    bar.indexOf(event.x)?.let { index ->
                                        viewModel.momentPlayer?.seekTo(index)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
                true
            }

            binding?.closeButton?.setOnClickListener {
                NavigationManager.momentsPopup?.hidePopup()
            }
            binding?.moduleImageView?.load(viewModel.moment?.module?.thumbnailUrls?.square, cornerRadius = 4, override = ImageSize.Square.size(5))
            setupButtons()
            updateTooltips()
            setUpMomentHeader()
            // Registered last, so an exception earlier in setup is logged and this listener is not
            // added.
            UserSessionManager.userSession?.notifier?.addListener(this)
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    private fun setupButtons() {
        try {
            val isSpotlight = viewModel.moment?.isSpotlight == true
            // Spotlight moments show only download, the user's own moments show both buttons, and
            // other moments show only the action button.
            when {
                isSpotlight -> {
                    binding?.actionButton?.visibility = View.GONE
                    binding?.downloadButton?.visibility = View.VISIBLE
                }
                viewModel.isMyMoment -> {
                    binding?.actionButton?.visibility = View.VISIBLE
                    binding?.downloadButton?.visibility = View.VISIBLE
                }
                else -> {
                    binding?.actionButton?.visibility = View.VISIBLE
                    binding?.downloadButton?.visibility = View.GONE
                }
            }
            binding?.moduleButton?.let { button ->
                button.visibility = if (viewModel.moment?.isModuleInactive == true) View.GONE else View.VISIBLE
            }
            // On someone else's moment the action flags it through parent gating. On the user's
            // own moment it deletes it and marks the delete tooltip as done.
            binding?.momentAction?.setOnSingleClickListener {
                when {
                    !viewModel.isMyMoment -> flagMomentClicked()
                    else -> {
                        Tooltip.MomentDelete.completed = true
                        NavigationManager.momentsPopup?.deleteMoment(viewModel.moment)
                    }
                }
            }

            binding?.momentSave?.setOnSingleClickListener {
                NavigationManager.momentsPopup?.saveMoment(viewModel.moment)
                Tooltip.MomentSave.completed = true
            }

            binding?.moduleImageView?.setOnSingleClickListener {
                Tooltip.MomentRemix.completed = true
                playCurrentMomentModule()
            }

            setupTooltips()
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    /**
     * Each tooltip is turned to point right, except make-your-own, which uses a right-side down
     * arrow on a white bubble with black upper-case text. Tapping any tooltip marks it completed.
     */
    private fun setupTooltips() {
        binding?.tooltipAction?.activationRightArrow?.visibility = View.VISIBLE
        binding?.tooltipAction?.activationDownArrow?.visibility = View.GONE

        binding?.tooltipSave?.activationRightArrow?.visibility = View.VISIBLE
        binding?.tooltipSave?.activationDownArrow?.visibility = View.GONE

        binding?.tooltipModule?.activationRightArrow?.visibility = View.VISIBLE
        binding?.tooltipModule?.activationDownArrow?.visibility = View.GONE

        binding?.tooltipAction?.activationMsgTitle?.text = ResourceUtil.getString(R.string.moment_tooltip_tap_to_delete)
        binding?.tooltipSave?.activationMsgTitle?.text = ResourceUtil.getString(R.string.moment_tooltip_tap_to_download)
        binding?.tooltipModule?.activationMsgTitle?.text = ResourceUtil.getString(R.string.tap_to_play)

        binding?.tooltipMakeYourOwn?.activationMsgBubble?.backgroundTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.white))
        binding?.tooltipMakeYourOwn?.activationDownArrowRightSide?.imageTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.white))

        binding?.tooltipMakeYourOwn?.activationDownArrow?.visibility = View.GONE
        binding?.tooltipMakeYourOwn?.activationDownArrowRightSide?.visibility = View.VISIBLE
        binding?.tooltipMakeYourOwn?.activationMsgTitle?.setTextColor(ResourceUtil.getColor(R.color.black))
        binding?.tooltipMakeYourOwn?.activationMsgTitle?.isAllCaps = true
        binding?.tooltipMakeYourOwn?.activationMsgTitle?.text = ResourceUtil.getString(R.string.make_your_own)
        binding?.tooltipMakeYourOwn?.root?.setOnSingleClickListener { Tooltip.MomentMakeYourOwn.completed = true }
        binding?.tooltipModule?.root?.setOnSingleClickListener { Tooltip.MomentRemix.completed = true }
        binding?.tooltipAction?.root?.setOnSingleClickListener { Tooltip.MomentDelete.completed = true }
        binding?.tooltipSave?.root?.setOnSingleClickListener { Tooltip.MomentSave.completed = true }
    }

    /**
     * Runs at setup and on every MomentTooltips session notification, so completing a tooltip
     * anywhere updates this page. The delete tooltip appears only on the user's own moments.
     */
    private fun updateTooltips() {
        binding?.tooltipAction?.root?.visibility = if (Tooltip.MomentDelete.completed || !viewModel.isMyMoment) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding?.tooltipSave?.root?.visibility = if (Tooltip.MomentSave.completed) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding?.tooltipModule?.root?.visibility = if (Tooltip.MomentRemix.completed) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Buttons whose tooltip is still pending are highlighted purple with a white icon.
        // Otherwise they fall back to no tint and a black icon.
        toggleButton(binding?.momentAction, !Tooltip.MomentDelete.completed && viewModel.isMyMoment)
        toggleButton(binding?.momentSave, !Tooltip.MomentSave.completed)
    }

    private fun setUpMomentHeader() {
        // A null isGame, for a moment without a module, leaves the header untouched. Games also
        // disable overlay clicks and hide the progress bar and tap area, so the overlay cannot be
        // toggled by taps.
        when (viewModel.moment?.module?.isGame) {
            false -> {
                binding?.playTypeImageView?.setImageResource(R.drawable.icon_video_reel)
                binding?.headerTitle?.text = ResourceUtil.getString(R.string.video)
            }
            true -> {
                binding?.playTypeImageView?.setImageResource(R.drawable.game_icon)
                binding?.headerTitle?.text = ResourceUtil.getString(R.string.game)
                binding?.momentOverlay?.isFocusable = false
                binding?.momentOverlay?.isClickable = false
                binding?.momentProgressBar?.isHidden = true
                binding?.momentTap?.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    private fun toggleButton(button: ImageView?, tooltip: Boolean) {
        if (tooltip) {
            button?.backgroundTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.purple))
            button?.setColorFilter(ResourceUtil.getColor(R.color.white))
        } else {
            button?.backgroundTintList = null
            button?.setColorFilter(ResourceUtil.getColor(R.color.black))
        }
    }

    private fun updateCaptionState() {
        if (viewModel.captionCollapsed) {
            binding?.momentChildImageView?.background = ResourceUtil.getDrawable(R.drawable.white_oval_bottom_border)
        } else {
            binding?.momentChildImageView?.background = ResourceUtil.getDrawable(R.drawable.oval_button_gray)
        }
    }

    /**
     * Empty captions never collapse. Otherwise the caption's visibility and the avatar border both
     * follow the collapsed flag.
     */
    private fun toggleCaption() {
        try {
            viewModel.caption.let { text ->
                if (text.isNotEmpty()) {
                    viewModel.captionCollapsed = !viewModel.captionCollapsed
                    binding?.momentCaption?.visibility = if (viewModel.captionCollapsed) View.GONE else View.VISIBLE
                    updateCaptionState()
                }
            }
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    private fun startProgress() {
        // Any running timer is stopped first, so only one ticks. A duration of Long.MAX_VALUE
        // means the timer runs until stopProgress cancels it.
        stopProgress()
        timer = object : CountDownTimer(Long.MAX_VALUE, 100) {
            override fun onTick(millisUntilFinished: Long) {
                updateProgressBar()
            }

            override fun onFinish() {
            }
        }.apply {
            start()
        }
    }

    private fun stopProgress() {
        resetProgressBar()
        timer?.cancel()
        timer = null
    }

    private fun updateProgressBar() {
        // Progress is read and applied in a coroutine on mainScope, so the view is updated from
        // that scope rather than directly from the tick.
        mainScope.launch {
            viewModel.momentPlayer?.getProgress()?.let { progress ->
                binding?.momentProgressBar?.progress = progress
            }
        }
    }

    fun stopPlayer() {
        try {
            cancelIdleTimer()
            // Restores full alpha in case the overlay was stopped partway through a fade.
            binding?.momentOverlay?.alpha = 1f
            binding?.loadingIndicator?.visibility = View.GONE
            stopProgress()

            // The shared player is stopped only when this page is its delegate, so a neighbouring
            // page's playback is left alone. A non-video player is also kept running while a Unity
            // module is presented.
            if (viewModel.momentPlayer?.delegate?.get() == this@MomentListItem && (viewModel.momentPlayer is VideoMomentPlayer || !NavigationManager.isUnityModulePlaybackPresented)) {
                viewModel.momentPlayer?.stop(true)
            }

            trace = null

            // Manual-play video pages show their play button again after a stop.
            if (disableAutoplay && viewModel.moment?.mediaType == MomentMediaType.VIDEO) {
                binding?.playBtn?.visibility = View.VISIBLE
            }
        } catch (error: Exception) {
            Timber.e(error)
        }
    }

    fun resumePlayer() {
        // Playback starts only when the moments popup is on top, autoplay is on, and the fragment
        // is visible.
        if (NavigationManager.topPopup !is MomentsPopup) return
        if (disableAutoplay) return
        if (!isVisible) return

        downloadAndPlay()
    }

    private fun downloadAndPlay(forced: Boolean = false) {
        // Image moments never start a player. A forced call from the play button ignores the
        // autoplay setting.
        if (viewModel.moment?.mediaType == MomentMediaType.IMAGE) return
        if (disableAutoplay && !forced) return

        binding?.loadingIndicator?.visibility = View.VISIBLE

        viewModel.moment?.let { moment ->
            trace = PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.MomentVideoPlayback, false)
            Handler(Looper.getMainLooper())
                .postDelayed({
                    // After 300 ms the popup plays this moment in the video container with this
                    // page as delegate. A missing popup leaves momentPlayer null.
                    viewModel.momentPlayer = NavigationManager.momentsPopup?.play(moment, binding?.momentVideoViewContainer, this)
                }, 300)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cleanUp()
    }

    override fun playerStateChanged(state: PlayerState, progress: Float?) {
        when (state) {
            PlayerState.Ready -> {
                // A null trace means the item was stopped or no request was made, so no metric is
                // reported.
                val currentTrace = trace
                if (currentTrace != null) {
                    PerformanceMetricsUtil.stopTrace(
                            PerformanceMetricsUtil.TraceType.MomentVideoPlayback,
                            TraceParam(momentId = viewModel.moment?.id),
                            currentTrace)
                }
                binding?.loadingIndicator?.visibility = View.GONE
                // A player without a duration records 0 ms.
                viewModel.durationMs = viewModel.momentPlayer?.getDurationMs() ?: 0f
                // Segment markers are drawn only for moments without an available bundle.
                if (viewModel.moment?.isBundleAvailable == false) {
                    binding?.momentProgressBar?.segments = viewModel.segments
                }
                startProgress()

                // If the page stopped being resumed while loading, the player it just received is
                // stopped at once.
                when {
                    isResumed -> startIdleTimer()
                    else -> stopPlayer()
                }
            }

            PlayerState.Downloading -> {
                progress?.let {
                    binding?.momentProgressBar?.downloadProgress = progress
                }
            }
            else -> {
            }
        }
    }

    private fun flagMomentClicked() {
        // Flagging goes through parent gating before the flag popup opens.
        val moment = viewModel.moment ?: return
        NavigationManager.presentParentGatingIfNeeded {
            NavigationManager.presentFlagPopup(moment)
        }
    }

    /**
     * Remixes the moment through the moments popup. When that safe call yields null, such as when
     * no popup exists, the module is played directly with the Moments entry point. A moment
     * without a module does nothing.
     */
    private fun playCurrentMomentModule() {
        val moment = viewModel.moment ?: return
        val module = moment.module ?: return
        // In the moments popup the moment is remixed: its bundle, when it has one, is downloaded
        // and the module plays it.
        NavigationManager.momentsPopup?.remix(moment) {}
            ?: NavigationManager.playModule(ModulePlayInfo(module, EventsManager.EntryPoint.Moments))
    }
}
