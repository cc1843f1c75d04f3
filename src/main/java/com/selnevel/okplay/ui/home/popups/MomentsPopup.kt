/*
 * Shows moments full screen in a swipeable ViewPager2 backed by a MomentsDataSource, and offers
 * delete, save-to-gallery and remix actions on them. didShowPopup attaches the adapter, subscribes
 * to the data source and either fetches or renders cached data. handleNotification then reacts to
 * data updates, download progress and other popups opening or closing. The save and remix
 * downloads share the actionMoment/handler/assetType fields, which also block a second download
 * until cleanUpDownload clears them. At most one video player and one Unity player are created,
 * each reused across moments and cleaned up when the popup hides.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.PlaybackMode
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.databinding.PopupMomentsBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.tabs.moments.MomentListItem
import com.selnevel.okplay.ui.home.tabs.moments.MomentPlayer
import com.selnevel.okplay.ui.home.tabs.moments.MomentPlayerDelegate
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceNotification
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceStatus
import com.selnevel.okplay.ui.home.tabs.moments.UnityMomentPlayer
import com.selnevel.okplay.ui.home.tabs.moments.VideoMomentPlayer
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.DepthPageTransformer
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.MomentUtil
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.bundleFolder
import com.selnevel.okplay.util.canDelete
import com.selnevel.okplay.util.file
import com.selnevel.okplay.util.ioScope
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.notifyDataSetChanged
import com.selnevel.okplay.util.remixTargetFolder
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.toastShort
import com.selnevel.okplay.views.LoadingView

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Listens to three notifiers: NavigationManager from init, the data source from didShowPopup, and
 * the download queue only while a download is pending.
 */
class MomentsPopup(private val activity: AppCompatActivity, val dataSource: MomentsDataSource) : BasePopup<PopupMomentsBinding>(activity), NotificationListener {

    var activeMoment: Moment? = null
        set(value) {
            field = value
            // Setting a non-null moment clears its "new moment" flag in the shared preferences, so
            // viewing it marks it as seen; setting null leaves preferences untouched.
            if (value != null) {
                UserSessionManager.userSession?.sharedUserPreferences?.removeNewMoment(value.id)
            }
        }

    // region State

    private var actionMoment: Moment? = null
    /**
     * Set together with actionMoment and assetType by download, and called once with the finished
     * file when a matching FINISHED notification arrives.
     */
    private var handler: ((file: File, anonymous: Boolean) -> Unit)? = null
    private var assetType: MomentAssetType? = null

    private var videoMomentPlayer: VideoMomentPlayer? = null
    private var unityMomentPlayer: UnityMomentPlayer? = null

    /**
     * Held weakly so the popup does not keep a recycled pager page alive; every use goes through
     * get() and tolerates null.
     */
    var currentItem: WeakReference<MomentListItem>? = null

    // endregion

    // region UI

    private val loadingView: LoadingView? by lazy {
        // Kotlin lazy evaluates once, so if binding or popup is still null on first access the
        // property stays null for the popup's lifetime.
        binding?.popup?.let { LoadingView(it as ViewGroup) }
    }

    // endregion

    // region Properties

    override val closeButton: View?
        get() = null

    override val addNotchPadding: Boolean
        get() = false

    override val swipeEnabled: Boolean
        get() = false

    override val popup: ConstraintLayout?
        get() = binding?.popup

    override val popupBg: View?
        get() = binding?.popupBg


    // endregion

    // region Initializers

    init {
        binding?.momentsViewPager?.setPageTransformer(DepthPageTransformer())
        // Keeps one page on each side of the visible one attached, so neighbouring moments are
        // already laid out when swiped to.
        binding?.momentsViewPager?.offscreenPageLimit = 1
        binding?.momentsViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Fires on every page selection, including the programmatic setCurrentItem in
                // updateData.
                UserSessionManager.userSession?.notify(ObserveKey.ViewNewMoment)
            }
        })
        binding?.momentsPlaceholder?.root?.findViewById<View>(R.id.close_button)?.setOnSingleClickListener { hidePopup() }
        binding?.momentsPlaceholder?.root?.findViewById<TextView>(R.id.moments_placeholder_text)?.text = dataSource.placeholder

        // Registered here rather than in didShowPopup; the matching removal is in didHidePopup.
        NavigationManager.notifier.addListener(this)

    }

    // endregion

    private fun reload() {
        // Forces the pager to rebind its pages so edits made while another popup was on top show
        // up.
        binding?.momentsViewPager?.notifyDataSetChanged(true)
    }

    private fun setupMomentsTutorialIfNeeded() {
        // No tutorial over an empty list; the dismissal flag is stored only when the user taps the
        // overlay.
        if (dataSource.isEmpty) return
        val hasDismissed = UserSessionManager.userSession?.sharedUserPreferences?.dismissedMomentsTutorial ?: false
        if (!hasDismissed) {
            binding?.momentsTutorial?.alpha = 0f
            binding?.momentsTutorial?.visibility = View.VISIBLE
            binding?.momentsTutorial?.animate()?.setDuration(200L)?.alpha(1f)
            binding?.momentsTutorial?.setOnClickListener {
                UserSessionManager.userSession?.sharedUserPreferences?.dismissedMomentsTutorial = true
                // After fading out, the overlay is set to GONE and its alpha is reset, so it does
                // not keep intercepting taps.
                binding?.momentsTutorial?.animate()?.setDuration(200L)?.alpha(0f)?.withEndAction {
                    binding?.momentsTutorial?.visibility = View.GONE
                    binding?.momentsTutorial?.alpha = 1f
                }
            }
        }
    }

    private fun stopUnityPlayer() {
        // Stops the current item's player, then saves the pager position in the data source.
        // updateData later restores that position through getActiveIndex. Both reusable players
        // are cleaned up afterwards.
        NavigationManager.momentsPopup?.currentItem?.get()?.stopPlayer()
        dataSource.setActiveIndex(binding?.momentsViewPager?.currentItem)
        cleanUpPlayer()
    }

    // region BasePopup

    override val layoutRes: Int get() = R.layout.popup_moments

    override fun hidePopup() {
        // Players are stopped before the base class starts hiding, so no playback continues during
        // the hide animation.
        stopUnityPlayer()
        super.hidePopup()
    }

    override fun didHidePopup() {
        activeMoment = null
        // Undoes the subscriptions from didShowPopup and init. Clearing the adapter detaches all
        // pages, and the next show builds a fresh adapter.
        dataSource.notifier.removeListener(this)
        (activity as? MainActivity)?.toggleStatusBar(true)
        NavigationManager.notifier.removeListener(this)
        binding?.momentsViewPager?.adapter = null

        super.didHidePopup()
    }

    override fun handleNotification(notification: Notification) {
        if (notification is MomentsDataSourceNotification) {
            when (notification.status) {
                // A failed request still goes through updateData, so the loading indicator is
                // hidden and the placeholder can appear.
                MomentsDataSourceStatus.DidUpdateData, MomentsDataSourceStatus.RequestFailed -> updateData()
                else -> {}
            }
        }

        if (notification is DownloadStatusNotification) {
            // Only notifications for the moment and asset type of the pending download are
            // handled; progress from other downloads in the queue is ignored.
            actionMoment?.let { moment ->
                if (moment.id == notification.momentId && notification.assetType == assetType) {
                    // Trigger ui updates in the main thread
                    mainScope.launch {
                        when (notification.status) {
                            DownloadQueueItemStatus.FINISHED -> {
                                loadingView?.hide()
                                // The finished file is handed to the stored handler with anonymous
                                // false before the state is cleared, so the handler still sees the
                                // download context.
                                this@MomentsPopup.handler?.invoke(moment.file(notification.assetType), false) // Trigger the handler
                                cleanUpDownload()
                            }
                            // Failure and cancellation just drop the pending action; the handler
                            // is never called.
                            DownloadQueueItemStatus.CANCELLED, DownloadQueueItemStatus.FAILED -> {
                                loadingView?.hide()
                                cleanUpDownload()
                            }
                            DownloadQueueItemStatus.DOWNLOADING -> {
                                loadingView?.updateProgress(notification.progress)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        if (notification is NavigationManagerNotification) {
            when (notification.status) {
                NavigationManagerStatus.PopupWillOpen -> {
                    // Another popup covering this one pauses the visible moment.
                    if (notification.popup != this) {
                        currentItem?.get()?.stopPlayer()
                        reload() // Reload any changes from existing popups
                    }
                }

                NavigationManagerStatus.PopupDidClose -> {
                    // Playback resumes only when this popup is back on top; closing a popup that
                    // sits above another covering popup does nothing here.
                    if (NavigationManager.topPopup == this) {
                        currentItem?.get()?.resumePlayer()
                        reload() // Reload any changes from existing popups
                    }
                }

                else -> {}
            }
        }
    }

    // endregion

    override fun didShowPopup() {
        super.didShowPopup()
        try {
            // A new adapter is built on every show because didHidePopup sets it to null.
            binding?.momentsViewPager?.adapter = WatchAdapter(activity, dataSource)
            (activity as? MainActivity)?.toggleStatusBar(false)

            setupMomentsTutorialIfNeeded()

            dataSource.notifier.addListener(this)

            // The first show fetches and waits for DidUpdateData; later shows render the data the
            // source already holds right away.
            if (!dataSource.getDidFetchData()) {
                dataSource.fetch()
            } else {
                updateData()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun updateData() {
        binding?.loadingIndicator?.setVisible(false)
        // Every refresh caches the merged moment list in the session's documents cache.
        UserSessionManager.userSession?.documentsCache?.cacheMoments(dataSource.mergedMoments)

        binding?.momentsViewPager?.adapter?.let {
            (it as? WatchAdapter)?.let {
                binding?.momentsViewPager?.notifyDataSetChanged(true)
                // Restores the position saved by stopUnityPlayer without animation, e.g. reopening
                // at index 3 jumps straight back to page 3.
                dataSource.getActiveIndex()?.let { position ->
                    binding?.momentsViewPager?.setCurrentItem(position, false)
                }
            }
        }

        // The placeholder needs both an empty list and no further pages, so an empty first page
        // with more pages pending keeps it hidden.
        binding?.momentsPlaceholder?.root?.setVisible(dataSource.isEmpty && !dataSource.hasNext)
    }

    fun fetchNextIfNeeded() {
        // Guarded here so the data source is asked only while more pages exist.
        if (dataSource.hasNext) {
            dataSource.fetchNextIfNeeded()
        }
    }

    // region Moments Actions

    fun deleteMoment(moment: Moment?) {
        moment?.let {
            when (it.canDelete) {
                true -> {
                    // The dialog callback receives the tapped button; only -1 deletes, and any
                    // other value leaves the moment untouched.
                    NavigationManager.showDialog(null, R.string.delete_this_video, R.string.moment_delete_action, R.string.cancel, null, null) { btn ->
                        when (btn) {
                            -1 -> { // Yes
                                // Stop the player before it removes the item form the pager.
                                if (binding?.momentsViewPager?.childCount == 1) {
                                    currentItem?.get()?.stopPlayer()
                                }

                                dataSource.removeMoment(it)
                            }
                        }
                    }
                }
                false -> {
                    // Moments that cannot be deleted only get a toast; no dialog is shown.
                    OkPlayApplication.applicationContext().toastShort(R.string.cannot_delete_moment)
                }
            }
        }
    }

    fun saveMoment(moment: Moment?) {
        moment?.let {
            // If permission is denied the save silently does nothing.
            checkExternalStoragePermission { hasPermission ->
                if (hasPermission) {
                    // Downloads the MEDIA asset by default and ignores the anonymous flag; the
                    // saved toast is chosen by the moment's media type.
                    download(it) { file, anonymous ->
                        this@MomentsPopup.saveToGallery(file, it)
                    }
                }
            }
        }
    }

    private fun checkExternalStoragePermission(callback: (Boolean) -> Unit) {
        PermissionHelper.requestPermissionsIfNeeded(activity, listOf(Permission.WriteExternalStorage), callback)
    }

    internal fun saveToGallery(sourceFile: File, moment: Moment) {
        try {
            ioScope.launch {
                // The copy runs on the IO scope, and the toast is posted back on the main scope
                // once it completes.
                MomentUtil.saveMediaToGallery(sourceFile)
                mainScope.launch {
                    NavigationManager.presentMomentSavedToast(moment.mediaType)
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun remix(moment: Moment?, completionHandler: (Boolean) -> Unit) {
        moment?.let {
            // With a bundle, the BUNDLE asset is downloaded, copied into the remix folder and
            // played in Remix mode. Without one, the module is played directly in Play mode and
            // the completion reports false.
            if (it.isBundleAvailable) {
                download(it, MomentAssetType.BUNDLE) { file, anonymous ->
                    completionHandler(anonymous)

                    if (!anonymous) {
                        val remixedBundleDir = it.remixTargetFolder()

                        if (remixedBundleDir.exists()) {
                            // The target folder is emptied and recreated so files from an earlier
                            // remix of this moment do not mix with the fresh copy.
                            remixedBundleDir.deleteRecursively()
                        }
                        remixedBundleDir.mkdirs()

                        val bundleDir = it.bundleFolder()

                        // list() returns null when the bundle folder is missing, in which case
                        // nothing is copied and the module starts from an empty folder.
                        bundleDir.list()?.forEach { fileName ->
                            val targetFile = File(remixedBundleDir, fileName)
                            File(bundleDir, fileName).copyTo(targetFile, overwrite = true)
                        }

                        NavigationManager.playModule(ModulePlayInfo(item = it.module, entryPoint = EventsManager.EntryPoint.Moments, bundlePath = remixedBundleDir.absolutePath, playbackMode = PlaybackMode.Remix))
                    }
                }
            } else {
                completionHandler(false)
                NavigationManager.playModule(ModulePlayInfo(item = it.module, entryPoint = EventsManager.EntryPoint.Moments, playbackMode = PlaybackMode.Play))
            }
        }
    }

    // Cleans up download state
    internal fun cleanUpDownload() {
        // Clearing actionMoment reopens download for new requests, and removing the listener stops
        // progress notifications for this popup.
        actionMoment = null
        handler = null
        assetType = null
        UserSessionManager.userSession?.downloadQueueManager?.let {
            it.notifier.removeListener(this)
        }
    }

    private fun download(moment: Moment, assetType: MomentAssetType = MomentAssetType.MEDIA, handler: (file: File, anonymous: Boolean) -> Unit) {
        // Only one download at a time: a second save or remix while one is pending is dropped
        // without calling its handler.
        if (actionMoment != null) return // We are already downloading

        val file = moment.file(assetType)
        val isDownloading = UserSessionManager.userSession?.downloadQueueManager?.isDownloading(moment, assetType) ?: false
        // An already downloaded file not currently in the queue is handed over immediately,
        // without touching state or showing the loader.
        if (!isDownloading && file.exists()) {
            handler(moment.file(assetType), false)
            return
        }

        // Setup properties to do the work
        this.actionMoment = moment
        this.handler = handler
        this.assetType = assetType

        // The loader's cancel action either drops the pending action at once (bundle downloads or
        // moments without a bundle) or asks the queue to cancel. In the second case cleanup
        // happens only when a CANCELLED or FAILED notification reaches handleNotification.
        loadingView?.show {
            if (!moment.isBundleAvailable || assetType == MomentAssetType.BUNDLE) {
                cleanUpDownload()
                loadingView?.hide()
            } else {
                UserSessionManager.userSession?.downloadQueueManager?.cancel(moment.id, assetType)
            }
        }
        // Switches to determinate mode so DOWNLOADING notifications can drive the progress value.
        loadingView?.toggleIndeterminate(false)

        // Start download
        UserSessionManager.userSession?.downloadQueueManager?.notifier?.addListener(this)
        UserSessionManager.userSession?.downloadQueueManager?.download(moment, assetType)
    }

    // endregion

    // region Moments Player

    fun play(moment: Moment, playerView: FrameLayout?, delegate: MomentPlayerDelegate?): MomentPlayer? {

        // Only VIDEO moments get a player; any other media type returns null and nothing plays. A
        // video with a bundle plays in Unity when Unity is supported, otherwise in the plain video
        // player.
        val momentPlayer = if (moment.mediaType == MomentMediaType.VIDEO) {
            if (moment.isBundleAvailable && NavigationManager.unityManager?.isUnitySupported() == true) {
                if (unityMomentPlayer == null) {
                    unityMomentPlayer = UnityMomentPlayer()
                }
                unityMomentPlayer
            } else {
                if (videoMomentPlayer == null) {
                    videoMomentPlayer = VideoMomentPlayer()
                }
                videoMomentPlayer
            }
        } else {
            null
        }

        // The data source's entry point is passed along with each play call.
        momentPlayer?.playMoment(moment, playerView, delegate, dataSource.entryPoint)

        return momentPlayer
    }

    private fun cleanUpPlayer() {
        // Cleans up both cached players whichever one was used; the instances are kept for reuse
        // on the next play.
        videoMomentPlayer?.cleanUp()
        unityMomentPlayer?.cleanUp()
    }

    // endregion
}
