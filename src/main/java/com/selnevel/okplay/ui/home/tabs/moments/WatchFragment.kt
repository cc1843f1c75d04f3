/*
 * Runs the moments feed tab: a ViewPager whose WatchAdapter shares viewModel.dataSource with this
 * fragment, so every data source notification is followed by a pager refresh. init() attaches the
 * UI, then listeners on the user session, data source and NavigationManager notifiers;
 * resetListeners() and onDestroyView() detach them, and a login or logout resets the data source,
 * re-registers everything and refetches. play() hands each moment to one of two lazily created
 * players that are reused for later moments. Saving and downloading go through a single pending
 * action held in actionMoment and handler, with a progress overlay driven by download status
 * notifications.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.databinding.FragmentWatchFeedBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.popups.WatchAdapter
import com.selnevel.okplay.ui.home.tabs.TabFragment
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.AnonymousUtil
import com.selnevel.okplay.util.DepthPageTransformer
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.MomentUtil
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.activeDocumentsCache
import com.selnevel.okplay.util.activeDownloadManager
import com.selnevel.okplay.util.activeSharedPreferences
import com.selnevel.okplay.util.canDelete
import com.selnevel.okplay.util.file
import com.selnevel.okplay.util.ioScope
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.notifyDataSetChanged
import com.selnevel.okplay.util.setVisible
import com.selnevel.okplay.util.toastShort
import com.selnevel.okplay.views.LoadingView
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber

class WatchFragment : TabFragment<FragmentWatchFeedBinding, WatchViewModel>(WatchViewModel::class) {

    /**
     * Cache behind the loadingView getter; both fields are cleared in onDestroyView so the next
     * view gets its own overlay.
     */
    private var loadingViewHolder: LoadingView? = null
    private var loadingViewRoot: ViewGroup? = null

    /**
     * Built for the current root view and rebuilt when the view changes. If the root is not a
     * ViewGroup, or the binding is missing, it is null and the download progress overlay does not show.
     */
    private val loadingView: LoadingView?
        get() {
            val rootView = binding?.root as? ViewGroup
            // Compares by identity, so any new root instance, even an equal one, gets a fresh
            // LoadingView.
            if (rootView !== loadingViewRoot) {
                loadingViewRoot = rootView
                loadingViewHolder = rootView?.let { LoadingView(it) }
            }
            return loadingViewHolder
        }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_watch_feed
    }

    override val title: String
        get() = ResourceUtil.getString(R.string.featured)

    override val tabHeaderContainer: View?
        get() = binding?.tabHeader?.tabHeaderContainer

    /**
     * Listeners are kept in fields so the same lambda instance can later be passed to
     * removeListener; resetListeners nulls the first three after removing them.
     */
    private var momentsDataSourceListener: ((MomentsDataSourceNotification) -> Unit)? = null
    private var navigationManagerListener: ((NavigationManagerNotification) -> Unit)? = null
    var userSessionListener: ((UserSessionNotification) -> Unit)? = null
    var downloadStatusListener: ((DownloadStatusNotification) -> Unit)? = null
    var anonSessionListener: ((UserSessionNotification) -> Unit)? = null

    /**
     * get() can return null, so every use goes through a safe call and simply does nothing then.
     */
    var currentItem: WeakReference<MomentListItem>? = null
    var activeMoment: Moment? = null
        set(value) {
            // Only a change of id switches timing events: A to B ends A's event and starts B's; A
            // to a new instance of A does neither. Setting null, as onPause does, ends the current
            // event and calls startTimeEvent(null), which takes the non-spotlight branch.
            if (value?.id != field?.id) {
                field?.let {
                    endTimeEvent(it)
                }

                startTimeEvent(value)
            }

            // Assigned even when the id is unchanged, so a newer instance of the same moment
            // replaces the old one without restarting the timer.
            field = value
        }

    private var actionMoment: Moment? = null
    private var handler: ((file: File, isButton: Boolean) -> Unit)? = null
    private var videoMomentPlayer: VideoMomentPlayer? = null
    private var unityMomentPlayer: UnityMomentPlayer? = null

    override fun tabTapHandler() {
        super.tabTapHandler()

        // A repeated tap on the tab scrolls smoothly back to the first page.
        binding?.momentsViewPager?.setCurrentItem(0, true)
    }

    private fun startTimeEvent(moment: Moment?) {
        // A null moment fails the == true test and starts a regular moment view.
        if (moment?.isSpotlight == true) {
            EventsManager.startViewsSpotlight()
        } else {
            EventsManager.startViewsMoment()
        }
    }

    private fun endTimeEvent(moment: Moment) {
        if (moment.isSpotlight) {
            // A spotlight without a module records no end event.
            moment.module?.let { module ->
                EventsManager.trackViewsSpotlight(module)
            }
        } else {
            // The data source's entry point is attached to the tracked moment view.
            EventsManager.trackViewsMoment(moment, viewModel.dataSource.entryPoint)
        }
    }

    override fun init() {
        super.init()

        // Registers this instance with NavigationManager through a weak reference.
        NavigationManager.watchFragment = WeakReference(this)

        // The adapter is attached before the data source listener is added, so updateData can find
        // it when a notification arrives.
        setUpUi()
        addUserSessionListener()
        setUpListeners()
    }

    private fun setUpUi() {
        setHeaderTitleColor(ResourceUtil.getColor(R.color.white))
        setUpMomentsViewPager()
    }

    private fun setupMomentsTutorialIfNeeded() {
        // The tutorial appears only when there is content and it has never been dismissed; it is
        // rechecked after every data update.
        if (viewModel.dataSource.isEmpty) {
            return
        } else if (activeSharedPreferences?.dismissedMomentsTutorial == true) {
            return
        }

        // Starts fully transparent, then fades in over 200 ms.
        binding?.momentsTutorial?.alpha = 0f
        binding?.momentsTutorial?.visibility = View.VISIBLE
        binding?.momentsTutorial?.animate()
                ?.setDuration(200)
                ?.alpha(1f)

        binding?.momentsTutorial?.setOnClickListener {
            // Dismissal is stored before the fade-out, so later data updates no longer show the
            // tutorial.
            activeSharedPreferences?.dismissedMomentsTutorial = true

            binding?.momentsTutorial?.animate()
                    ?.setDuration(200)
                    ?.alpha(0f)
                    ?.withEndAction {
                        // Once hidden, alpha is restored to 1 so the view is left in its default
                        // state.
                        it.visibility = View.GONE
                        it.alpha = 1f
                    }
        }
    }

    // Header

    private fun setHeaderTitleColor(color: Int) {
        binding?.tabHeader?.headerTitle?.setTextColor(color)
    }

    // Watch data source

    private fun setUpListeners() {
        setUpMomentDataSourceListener()
        setUpNavigationManagerLister()
    }

    private fun setUpMomentsViewPager() {
        // Keeps one neighbouring page on each side alive.
        binding?.momentsViewPager?.offscreenPageLimit = 1
        binding?.momentsViewPager?.setPageTransformer(DepthPageTransformer())
        binding?.momentsViewPager?.adapter = WatchAdapter(this, viewModel.dataSource)
    }

    private fun addUserSessionListener() {
        // Removes any earlier registration from both notifiers first, since the session type may
        // have changed since the last call.
        AnonymousUtil.anonymousNotifier.removeListener(userSessionListener)
        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)

        if (UserSessionManager.isAnonymousSession) {
            // An anonymous session waits for LoggedIn; it then resets the data, rebuilds the
            // listeners, calls this method again to pick the branch for the new session, and
            // forces a refetch.
            userSessionListener = { notification ->
                when (notification.key) {
                    ObserveKey.LoggedIn -> {
                        viewModel.dataSource.reset()
                        resetListeners()
                        setUpListeners()

                        AnonymousUtil.anonymousNotifier.removeListener(userSessionListener)
                        addUserSessionListener()

                        getWatchData(true)
                    }
                    else -> Unit
                }
            }

            AnonymousUtil.anonymousNotifier.addListener(userSessionListener)

        } else {
            // A signed-in session mirrors the anonymous branch, reacting to LoggingOut instead.
            userSessionListener = { it ->
                when (it.key) {
                    ObserveKey.LoggingOut -> {
                        viewModel.dataSource.reset()
                        resetListeners()
                        setUpListeners()

                        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
                        addUserSessionListener()

                        getWatchData(true)
                    }
                    else -> Unit
                }
            }

            // With no user session, no listener is registered here.
            UserSessionManager.userSession?.notifier?.addListener(userSessionListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        loadingViewRoot = null
        loadingViewHolder = null
        // The connectivity observer was bound to the destroyed view's lifecycle, so the flag is
        // cleared to let onResume register it again for the next view.
        viewModel.isConnectivityListenerSet = false

        // Cleanup failures are logged instead of propagating out of onDestroyView.
        try {
            cleanUpPlayer()
            resetListeners()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setConnectivityChangeListener() {
        try {
            // The flag lives in the view model, so each view registers the observer at most once,
            // and only while the fragment is visible.
            if (!viewModel.isConnectivityListenerSet && isVisible) {
                (activity as? MainActivity)?.activeInternetState?.observe(
                        viewLifecycleOwner,
                        Observer { isConnected ->
                            // Only refetch while the content is still empty
                            if (isConnected &&
                                    viewModel.dataSource.isEmpty) {
                                // force = true bypasses the in-flight check, so reconnecting with
                                // an empty feed always refetches.
                                getWatchData(true)
                            }
                        }
                )

                viewModel.isConnectivityListenerSet = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setUpMomentDataSourceListener() {
        momentsDataSourceListener = { notification ->
            when (notification.status) {
                // A failed request also refreshes the pager and caches the merged list, which
                // hides the loading indicator shown by getWatchData.
                MomentsDataSourceStatus.DidUpdateData,
                MomentsDataSourceStatus.RequestFailed -> {
                    activeDocumentsCache?.cacheMoments(viewModel.dataSource.mergedMoments)

                    updateData()
                }
            }
        }

        viewModel.dataSource.notifier.addListener(momentsDataSourceListener)
    }

    private fun setUpNavigationManagerLister() {
        navigationManagerListener = { it ->
            when (it.status) {
                // Playback stops as soon as a popup opens or is about to open.
                NavigationManagerStatus.PopupDidOpen,
                NavigationManagerStatus.PopupWillOpen ->
                    currentItem?.get()?.stopPlayer()

                NavigationManagerStatus.PopupDidClose -> {
                    // Playback resumes only if the fragment is resumed and no other popup is still
                    // presented.
                    if (isResumed && !NavigationManager.isPopupPresented) {
                        currentItem?.get()?.resumePlayer()
                    }
                }
                else -> Unit
            }
        }

        NavigationManager.notifier.addListener(navigationManagerListener)
    }

    /**
     * Not forced, so it does nothing while a fetch is in flight; it also requires hasNext.
     */
    fun fetchNextIfNeeded() {
        if (viewModel.dataSource.hasNext) {
            getWatchData(false, true)
        }
    }

    /**
     * force skips the in-flight guard; append picks the next page instead of a full fetch.
     * Example: fetchNextIfNeeded during a running fetch returns at once, while a login refetch
     * (force = true, append = false) always calls fetch().
     */
    private fun getWatchData(force: Boolean, append: Boolean = false) {
        try {
            if (viewModel.dataSource.isFetchingData() && !force) {
                return
            }

            // The indicator stays visible until updateData hides it on DidUpdateData or
            // RequestFailed.
            binding?.loadingIndicator?.setVisible(true)

            if (append) {
                viewModel.dataSource.fetchNextIfNeeded()
            } else {
                viewModel.dataSource.fetch()
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun updateData() {
        binding?.loadingIndicator?.setVisible(false)

        // The pager is refreshed only when it holds a WatchAdapter.
        if (binding?.momentsViewPager?.adapter is WatchAdapter) {
            binding?.momentsViewPager?.notifyDataSetChanged(true)
        }

        binding?.momentsViewPager?.refreshDrawableState()

        setupMomentsTutorialIfNeeded()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; the view model flag keeps it from registering twice for the same
        // view.
        setConnectivityChangeListener()
    }

    fun play(moment: Moment, frameLayout: FrameLayout?, delegate: MomentPlayerDelegate?): MomentPlayer? {
        // Only VIDEO moments get a player; other media types return null and nothing plays. The
        // Unity player is chosen when the moment has a bundle and Unity is supported.
        val player: MomentPlayer?  = when (moment.mediaType) {
            MomentMediaType.VIDEO -> {
                if (moment.isBundleAvailable && NavigationManager.unityManager?.isUnitySupported() == true) {
                    // Each player is created on first use and reused for all later moments until
                    // cleanUpPlayer runs.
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
            }
            else -> null
        }

        player?.playMoment(moment, frameLayout, delegate, viewModel.dataSource.entryPoint)
        return player
    }

    private fun cleanUpPlayer() {
        videoMomentPlayer?.cleanUp()
        unityMomentPlayer?.cleanUp()
    }

    override fun onPause() {
        super.onPause()

        // Clearing activeMoment ends the running timing event for the moment on screen.
        currentItem?.get()?.stopPlayer()
        activeMoment = null
    }

    private fun resetListeners() {
        AnonymousUtil.anonymousNotifier.removeListener(userSessionListener)
        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
        // downloadStatusListener is not touched here; it is removed by the download callbacks
        // themselves.
        viewModel.dataSource.notifier.removeListener(momentsDataSourceListener)
        NavigationManager.notifier.removeListener(navigationManagerListener)

        momentsDataSourceListener = null
        navigationManagerListener = null
        userSessionListener =  null

        // Stops the current page's player, since its notifications are no longer observed.
        currentItem?.get()?.stopPlayer()
    }

    // Actions

    fun saveMoment(moment: Moment?) {
        // A null moment is ignored; on granted permission the save timer starts, the file is
        // downloaded or reused, then copied to the gallery.
        moment?.let { currentMoment ->
            checkExternalStoragePermission { hasPermission ->
                if (hasPermission) {
                    EventsManager.startSavesMoment()

                    download(currentMoment) { file, _ ->
                        saveToGallery(file, currentMoment)
                    }
                }
            }
        }
    }

    private fun checkExternalStoragePermission(callback: ((success: Boolean) -> Unit)) {
        PermissionHelper.requestPermissionsIfNeeded(requireActivity(), listOf(Permission.WriteExternalStorage), callback)
    }

    private fun saveToGallery(sourceFile: File, moment: Moment) {
        try {
            // The gallery copy runs on the IO scope; tracking and the toast follow on the main
            // scope only after it returns.
            ioScope.launch {
                MomentUtil.saveMediaToGallery(sourceFile)

                mainScope.launch {
                    EventsManager.trackSavesMoment(moment)
                    NavigationManager.presentMomentSavedToast(moment.mediaType)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun download(moment: Moment, assetType: MomentAssetType = MomentAssetType.MEDIA,
                         handler: ((file: File, isButton: Boolean) -> Unit)) {
        // A non-null actionMoment means a download action is pending; a second request is dropped
        // and its handler never runs.
        if (actionMoment != null) {
            return
        }

        // An existing file is used at once unless the queue still reports it as downloading;
        // isButton is always false here.
        if (UserSessionManager.userSession?.downloadQueueManager?.isDownloading(moment, assetType) != true &&
                moment.file(assetType).exists()) {

            handler.invoke(moment.file(assetType), false)
            return
        }

        // Moment and handler are stored in fields so the status listener can finish the action
        // later.
        actionMoment = moment
        this.handler = handler

        loadingView?.show {
            // When a non-bundle asset of a bundle moment is pending, the download is cancelled and
            // the CANCELLED notification does the cleanup; otherwise the state is cleared here
            // directly.
            if (moment.isBundleAvailable && assetType != MomentAssetType.BUNDLE) {
                activeDownloadManager?.cancel(moment.id, assetType)
            } else {
                actionMoment = null
                this.handler = null
                loadingView?.hide()
                UserSessionManager.userSession?.downloadQueueManager?.notifier?.removeListener(downloadStatusListener)
            }
        }

        // Switches the overlay to determinate progress for the DOWNLOADING updates.
        loadingView?.toggleIndeterminate(false)

        // Notifications are matched on moment id and asset type, then handled on the main scope,
        // where they touch the views.
        downloadStatusListener = { notification ->
            actionMoment?.let { currentMoment ->
                if (currentMoment.id == notification.momentId &&
                        notification.assetType == assetType) {
                    mainScope.launch {
                        when (notification.status) {
                            DownloadQueueItemStatus.FINISHED -> {
                                loadingView?.hide()
                                // Reads the handler field, so a handler already cleared by a
                                // cancel is not invoked.
                                this@WatchFragment.handler?.invoke(currentMoment.file(notification.assetType), false)
                                actionMoment = null
                                this@WatchFragment.handler = null
                                UserSessionManager.userSession?.downloadQueueManager?.notifier?.removeListener(downloadStatusListener)
                            }

                            DownloadQueueItemStatus.FAILED,
                            DownloadQueueItemStatus.CANCELLED -> {
                                loadingView?.hide()
                                actionMoment = null
                                this@WatchFragment.handler = null
                                UserSessionManager.userSession?.downloadQueueManager?.notifier?.removeListener(downloadStatusListener)
                            }

                            DownloadQueueItemStatus.DOWNLOADING -> {
                                loadingView?.updateProgress(notification.progress)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }

        // The listener is added before the download starts, so notifications sent during the
        // download call can reach it.
        activeDownloadManager?.notifier?.addListener(downloadStatusListener)
        activeDownloadManager?.download(moment, assetType)

    }

    fun deleteMoment(moment: Moment?) {
        moment?.let { currentMoment ->
            if (currentMoment.canDelete) {
                NavigationManager.showDialog(null, R.string.delete_this_video,
                        R.string.moment_delete_action, R.string.cancel, null, null) {
                    if (it == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.dataSource.removeMoment(currentMoment)
                    }
                }
            } else {
                // Moments that cannot be deleted only show a short toast.
                OkPlayApplication.applicationContext().toastShort(R.string.cannot_delete_moment)
            }
        }
    }
}
