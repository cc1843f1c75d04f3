/*
 * Runs one Unity module at a time inside a full-screen popup. `show` checks Unity support and
 * whether the item may be played, then shows a loading splash and opens the popup. `didShowPopup`
 * loads the module into the Unity frame and subscribes to Unity, navigation, upload-queue and, for
 * unverified users, session notifications. Unity commands then drive the flow: hiding the loader,
 * asking for permissions, fetching recommendations and rewards, storing upload parameters, and
 * switching to a preview where the recorded moment plays back with remix, up-next, zoom and close
 * controls. All per-play state sits in `playSession`; `endSession` posts it to the server and
 * clears it, and asynchronous replies write only if the session they began with is still current.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.ModuleReward
import com.selnevel.okplay.data.models.content.PlaybackMode
import com.selnevel.okplay.data.models.content.PostPlaySession
import com.selnevel.okplay.data.models.content.UnityAction
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.data.models.content.UnityNotification
import com.selnevel.okplay.data.models.content.UnityNotificationParams
import com.selnevel.okplay.databinding.PopupModuleBinding
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.NavigationManagerNotification
import com.selnevel.okplay.ui.NavigationManagerStatus
import com.selnevel.okplay.ui.home.tabs.moments.MomentPlayer
import com.selnevel.okplay.ui.home.tabs.moments.MomentPlayerDelegate
import com.selnevel.okplay.ui.home.tabs.moments.PlayerState
import com.selnevel.okplay.ui.home.tabs.moments.UnityMomentPlayer
import com.selnevel.okplay.ui.home.tabs.moments.VideoMomentPlayer
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.UserSessionNotificationKey
import com.selnevel.okplay.util.AutomationDownloadItem
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.Permission
import com.selnevel.okplay.util.PermissionHelper
import com.selnevel.okplay.util.UnityManagerNotification
import com.selnevel.okplay.util.UploadQueueItem
import com.selnevel.okplay.util.UploadQueueItemStatus
import com.selnevel.okplay.util.UploadStatusNotification
import com.selnevel.okplay.util.isVisible
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.setOnSingleClickListener
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import kotlinx.coroutines.launch

/**
 * Acts as the delegate for the moment players created in preview and as a listener on several
 * notifiers; the activity is kept for storage permission requests in `saveMoment`.
 */
class ModulePopup(private val activity: AppCompatActivity):
    BasePopup<PopupModuleBinding>(activity), MomentPlayerDelegate,
    NotificationListener {
    override val popup: ConstraintLayout?
    get() = binding?.popup
    /**
     * No close button is given to the base popup; the popup is left through Unity exit commands or
     * the preview controls.
     */
    override val closeButton: View?
    get() = null
    override val popupBg: View?
    get() = binding?.popupBg
    override val layoutRes: Int
    get() = R.layout.popup_module
    /**
     * Swipe-to-dismiss is off, so a play can only end through the paths that call `endSession`.
     */
    override val swipeEnabled: Boolean
    get() = false

    /**
     * Null between plays. It is created in `show` and `playNext`, replaced by a fresh instance in
     * `didShowPopup`, and set to null by `endSession`. Network callbacks compare their captured
     * instance against it with `===` to drop stale replies.
     */
    private var playSession: UnityPlaySession? = null

    override val addNotchPadding: Boolean = false

    /**
     * Passes the offline helper's answer straight through; a null item is handed on as is.
     */
    private fun canPlayItem(item: Item?, completion: (canPlay: Boolean) -> Unit) {
        UserSessionManager.offlineHelper.canPlayItem(item) { canPlay ->
            completion(canPlay)
        }
    }

    /**
     * The session is set before the check so `showLoading` can read the splash from it. It stays
     * set even when the check fails. The completion gets the same boolean that decided whether the
     * popup opened.
     */
    fun show(modulePlayInfo: ModulePlayInfo, completion: ((played: Boolean) -> Unit)? = null) {
        playSession = UnityPlaySession(modulePlayInfo)
        checkPlayable(modulePlayInfo) {
            if (it) {
                showLoading()
                showPopup()
            }
            completion?.invoke(it)
        }
    }

    /**
     * Reports back to automation through the session notifier. If the module cannot be played, it
     * reports `ModulesAutomationComplete`. If the popup opens, it reports
     * `ModulesAutomationProgress` with progress 1f.
     */
    fun show(module: Item, automationItem: AutomationDownloadItem) {
        val modulePlayInfo = ModulePlayInfo(module,
            EventsManager.EntryPoint.Play, null, null, PlaybackMode.Automation)

        show(modulePlayInfo, { played ->
            if (!played)
                UserSessionManager.userSession?.notifier?.notify(UserSessionNotification(
                    ObserveKey.ModulesAutomationComplete, mapOf(UserSessionNotificationKey.AutomationItem to automationItem)))
            else
                UserSessionManager.userSession?.notifier?.notify(UserSessionNotification(
                    ObserveKey.ModulesAutomationProgress, mapOf(UserSessionNotificationKey.AutomationItem to automationItem,
                        UserSessionNotificationKey.Progress to 1f)))
        })
    }
    
    /**
     * With no Unity manager the support check is skipped. Unsupported Unity answers false at once
     * with no dialog. A forbidden item shows the upgrade dialog and answers false from its
     * callback.
     */
    private fun checkPlayable(modulePlayInfo: ModulePlayInfo, callback: (canPlay: Boolean) -> Unit) {
        NavigationManager.unityManager?.let {
            if (!it.isUnitySupported()) {
                callback(false)
                return
            }
        }

        modulePlayInfo.item.let { item ->
            canPlayItem(item) { canPlay ->
                if (!canPlay) {
                    showUnplayableDialog(item, EventsManager.UpdateReason.Forbidden) {
                        callback(false)
                    }
                } else {
                    callback(true)
                }
            }
        }
    }

    /**
     * The completion is passed to the dialog as its callback.
     */
    internal fun showArUnsupportedDialog(completion: (() -> Unit)? = null) {
        NavigationManager.showDialog(
            R.string.app_name,
            R.string.unsupported_dialog,
            R.string.ok
        ) {
            completion?.invoke()
        }
    }

    /**
     * Shows the upgrade prompt with upgrade and cancel buttons and passes the completion to it as
     * the callback.
     */
    internal fun showUnplayableDialog(item: Item?, reason: EventsManager.UpdateReason, completion: (() -> Unit)? = null) {
        NavigationManager.showDialog(
            null,
            R.string.upgrade_dialog,
            R.string.upgrade,
            R.string.cancel
        ) {
            completion?.invoke()
        }
    }

    /**
     * Needs `playSession` to be set already, or no splash image is loaded; the image is requested
     * at portrait size.
     */
    private fun showLoading() {
        binding?.let {
            it.unityLoadingView.visibility = View.VISIBLE
            it.unityLoadingImg.visibility = View.VISIBLE
            binding?.unityLoadingImg?.load(playSession?.playInfo?.getSplash(), override = ImageSize.Portrait.size())
        }
    }

    private fun hideLoading() {
        binding?.let {
            it.unityLoadingView.visibility = View.GONE
            it.unityLoadingImg.visibility = View.GONE
        }
    }

    /**
     * If there is no session, the popup stays open with only the loader showing. Each step runs
     * inside one try, so an exception part way through leaves the remaining listeners unregistered
     * and is only logged.
     */
    override fun didShowPopup() {
        super.didShowPopup()

        try {
            with (playSession) {
                if (this == null) return
                val playInfo = this.playInfo

                // Subscribes before the module is loaded, so commands from this load reach
                // `handleCommand`.
                NavigationManager.unityManager?.notifier?.addListener(this@ModulePopup)

                val item = playInfo.item

                if (item != null) {
                    UserSessionManager.userSession?.documentsCache?.cacheModules(listOf(item))
                }

                // Leaving preview mode first matters because `handleCommand` drops every command
                // while the preview view is visible.
                setPreviewMode(false)
                // A fresh instance built from the same play info replaces the one made in `show`
                // or `playNext`, so replies still pending for the older instance fail their
                // identity check.
                playSession = UnityPlaySession(playInfo)

                NavigationManager.unityManager?.load(playInfo.getLoadData(), binding?.unityFrame)

                UserSessionManager.userSession?.uploadQueueManager?.notifier?.addListener(this@ModulePopup)
                NavigationManager.notifier.addListener(this@ModulePopup)
                // Session notifications are needed only while the user is unverified;
                // `handleNotification` removes this listener once a `UserInfo` update shows the
                // user is verified.
                if (UserSessionManager.userUnverified)
                    UserSessionManager.userSession?.notifier?.addListener(this@ModulePopup)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Set only when an upload status notification reports CREATED, and reset on every entry into
     * preview.
     */
    private var momentCreated: Boolean = false
    /**
     * Reset on every entry into preview.
     */
    private var momentShared: Boolean = false
    private var enableCommunityShare: Boolean = false

    /**
     * Checks the notification against each kind in turn; Unity commands go to `handleCommand`, and
     * the other kinds update flags, the player's pause state or the listener set.
     */
    override fun handleNotification(notification: Notification) {
        if (notification is UploadStatusNotification) {
            if (notification.status == UploadQueueItemStatus.CREATED)
                momentCreated = true
        }

        if (notification is UnityManagerNotification) {
            handleCommand(notification.command)
        }

        if (notification is NavigationManagerNotification) {
            when (notification.status) {
                // Another popup opening on top pauses the Unity player. After any popup closes,
                // playback resumes only if this popup is again the top one.
                NavigationManagerStatus.PopupDidOpen -> {
                    if (notification.popup != this) {
                        NavigationManager.unityManager?.unityPlayer?.pause()
                    }
                }
                NavigationManagerStatus.PopupDidClose -> {
                    if (NavigationManager.topPopup == this) {
                        NavigationManager.unityManager?.unityPlayer?.resume()
                    }
                }
                else -> {}
            }
        }

        if (notification is UserSessionNotification) {
            when (notification.key) {
                ObserveKey.UserInfo -> {
                    if (!UserSessionManager.userUnverified) {
                        UserSessionManager.userSession?.notifier?.removeListener(this)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The Unity player may be in the module frame during play or in the preview container during a
     * Unity moment preview, so it is detached from both before the base class hides the view.
     */
    override fun hidePopup() {
        NavigationManager.unityManager?.let {
            it.detachUnityPlayer(binding?.unityFrame)
        }
        NavigationManager.unityManager?.let {
            it.detachUnityPlayer(binding?.previewVideoContainer)
        }

        super.hidePopup()
    }

    /**
     * All four listeners are removed together, whether or not the session listener was added for
     * this user.
     */
    override fun didHidePopup() {
        super.didHidePopup()
        NavigationManager.unityManager?.notifier?.removeListener(this)
        NavigationManager.notifier.removeListener(this)
        UserSessionManager.userSession?.notifier?.removeListener(this)
        UserSessionManager.userSession?.uploadQueueManager?.notifier?.removeListener(this)
    }

    /**
     * While preview is visible, every command, including exit and error, is ignored. A command
     * with no action returns at once.
     */
    private fun handleCommand(command: UnityNotification) {
        if (isPreviewMode()) {
            return
        }

        try {
            with(command.action ?: return) {
                when (this) {
                    // Records the permission flags Unity reports on load. Recommendations and
                    // rewards are fetched only when the item has an id.
                    UnityCommand.activityDidLoad -> {
                        hideLoading()
                        NavigationManager.unityManager?.unityPlayer?.setVisible(true)

                        val playSession = playSession ?: return
                        playSession.isMicrophoneRequired = command.parameters?.isMicrophoneRequired == true
                        playSession.isCameraRequired = command.parameters?.isCameraRequired == true

                        val item = playSession.playInfo.item ?: return
                        item.id?.let {
                            fetchRecommendations(it)
                            fetchRewards(it)
                        }
                    }
                    // The module is stored for offline use once ready, and a permission prompt, if
                    // needed, first pauses the Unity activity.
                    UnityCommand.moduleReady -> {
                        hideLoading()

                        playSession?.playInfo?.item?.let {
                            UserSessionManager.offlineHelper.addOfflineContent(it)
                        }

                        requestPermissionsIfNeeded(true)
                    }
                    // Updates the flags from the new request and prompts without pausing Unity.
                    UnityCommand.permissionRequired -> {
                        playSession?.let {
                            it.isMicrophoneRequired = command.parameters?.isMicrophoneRequired == true
                            it.isCameraRequired = command.parameters?.isCameraRequired == true
                        }
                        requestPermissionsIfNeeded(false)
                    }
                    UnityCommand.showInfo -> {
                        showInfo()
                    }
                    // All three only store the parameters; the upload queue item is built later,
                    // in `saveMoment`.
                    UnityCommand.saveMoment, UnityCommand.uploadMoment, UnityCommand.shareMoment -> {
                        val params = command.parameters ?: return
                        playSession?.uploadParams = params
                    }
                    // Does nothing if the moment was never queued.
                    UnityCommand.cancelMoment -> {
                        playSession?.uploadQueueItem?.cancel(true)
                    }
                    UnityCommand.exit -> {
                        exitUnity(command.parameters?.destructiveExit ?: false, command.parameters?.exitPoint)
                    }
                    // A `sceneDoesNotExist` key shows the upgrade dialog and exits from its
                    // callback; any other key, or none, exits at once.
                    UnityCommand.error -> {
                        when (command.parameters?.key) {
                            "sceneDoesNotExist" -> {
                                val playSession = playSession ?: return
                                showUnplayableDialog(playSession.playInfo.item, EventsManager.UpdateReason.SceneDoesNotExist) {
                                    exitUnity()
                                }
                            }
                            else -> {
                                exitUnity()
                            }
                        }
                    }
                    // Needs both parameters and properties. The only effect is a time scale
                    // change, sent when the time scale tweak is not at its default and the event
                    // is `Moment Recording Starts`.
                    UnityCommand.trackEvent -> {
                        val parameters = command.parameters ?: return
                        parameters.properties ?: return

                        val eventName = command.parameters?.eventName

                        eventName?.let {
                            if (!DebugTweaks.UnityTimeScale.tweak.isDefaultValue) {
                                when (it) {
                                    "Moment Recording Starts" -> {
                                        val timeScale = DebugTweaks.UnityTimeScale.tweak.getStringValue() ?: return
                                        val manager = NavigationManager.unityManager ?: return

                                        // For example, a tweak value of "0.5" sends 0.5f. A value
                                        // that `toFloat` cannot parse throws
                                        // `NumberFormatException`, which the outer catch logs.
                                        manager.sendAction(UnityAction.SetTimeScale,
                                            parameters = mapOf("timeScale" to timeScale.toFloat())
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }
                    UnityCommand.previewMoment -> {
                        val params = command.parameters ?: return
                        enterPreview(params)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds the list from the session's camera and microphone flags and shows the pre-prompt only
     * when `PermissionHelper` reports the permissions missing. Pausing is asked for only on
     * `moduleReady`.
     */
    private fun requestPermissionsIfNeeded(pauseActivity: Boolean) {
        playSession?.let {
            val perms = mutableListOf<Permission>()
            if (it.isCameraRequired) perms.add(Permission.Camera)
            if (it.isMicrophoneRequired) perms.add(Permission.Microphone)
            if (!PermissionHelper.hasPermissions(perms)) {
                if (pauseActivity) {
                    NavigationManager.unityManager?.sendAction(UnityAction.PauseActivity)
                }
                NavigationManager.presentPermissionPrepromptPopup(perms)
            }
        }
    }

    /**
     * The work runs in a coroutine on `mainScope`; the try around it covers only the launch, not
     * the code inside the coroutine.
     */
    private fun showInfo() {
        try {
            mainScope.launch {
                playSession?.let {
                    val playInfo = it.playInfo
                    val item = playInfo.item

                    item?.let {
                        // Unity is paused before the module detail screen is presented over the
                        // popup.
                        NavigationManager.unityManager?.sendAction(UnityAction.PauseActivity)

                        NavigationManager.presentModuleDetail(item, playInfo.entryPoint)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Falls back to one random cached module on transport failure, HTTP error, missing body or
     * unparseable JSON. Results are stored only while module playback is still presented and the
     * session is the one captured here.
     */
    private fun fetchRecommendations(moduleId: String?) {
        try {
            val endPoint = EndPoint.Recommendations
            // Captured so the reply can be matched to the play that asked for it.
            val session = playSession
            // A null id sends no content ids to the endpoint.
            val contentIds = moduleId?.let { listOf(it) }
            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(null))
                    .url(endPoint.url(contentIds, null))
                    .build()

                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The unreachable popup is shown only when the device is online; offline
                        // failures just fall back.
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }

                        recommendRandomModule(moduleId)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                recommendRandomModule(moduleId)
                                return
                            }

                            val responseBody = response.body
                            if (responseBody != null) {
                                // A successful body hides any earlier unreachable popup.
                                NavigationManager.apiNotReachablePopup?.hidePopup()

                                // Parsed leniently into an array; bad JSON yields null and
                                // triggers the fallback. An empty JSON array gives an empty list,
                                // which is stored as is rather than falling back.
                                val items = MoshiInstance().adapter(Array<Item>::class.java).lenient()
                                    .fromJsonOrNull(responseBody)?.toList()
                                items?.let { list ->
                                    if (NavigationManager.isUnityModulePlaybackPresented && playSession === session) {
                                        UserSessionManager.userSession?.documentsCache?.cacheModules(list)
                                        playSession?.recommendations = list
                                    }
                                } ?: run {
                                    recommendRandomModule(moduleId)
                                }

                            } else {
                                recommendRandomModule(moduleId)
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // Errors while building or enqueuing the request also fall back to a random
                // module.
                recommendRandomModule(moduleId)
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Works like `fetchRecommendations` but with no fallback. The parsed rewards are stored only
     * if the session is unchanged; whether playback is still presented is not checked.
     */
    private fun fetchRewards(moduleId: String?) {
        try {
            val endPoint = EndPoint.ModuleReward
            val session = playSession
            val contentIds = moduleId?.let { listOf(it) }
            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(null))
                    .url(endPoint.url(contentIds, null))
                    .build()

                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                                return
                            }

                            val responseBody = response.body
                            responseBody?.let {
                                NavigationManager.apiNotReachablePopup?.hidePopup()

                                val rewards = MoshiInstance().adapter(ModuleReward::class.java).lenient()
                                    .fromJsonOrNull(responseBody)
                                rewards?.let { value ->
                                    if (playSession === session) playSession?.rewards = value
                                }
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The reply is accepted by module id rather than by session identity. A new session for the
     * same module id still takes it, while one for another module ignores it.
     */
    private fun recommendRandomModule(moduleId: String?) {
        UserSessionManager.userSession?.documentsCache?.getRandomModule(moduleId) { randomModule ->
            randomModule?.let {
                if (playSession?.playInfo?.item?.id == moduleId) playSession?.recommendations = listOf(it)
            }
        }
    }

    /**
     * Returns without calling completion when there is no session, no upload params or no recorded
     * path. Otherwise completion gets false if storage permission is denied, if saving throws, or
     * if the saved path is null or empty. The moment is queued for upload once; a later save
     * reuses the session's queue item.
     */
    private fun saveMoment(completion: (saved: Boolean) -> Unit) {
        playSession?.let { session ->
            (session.uploadQueueItem ?: generateUploadQueueItem(session)?.also {
                session.uploadQueueItem = it
                UserSessionManager.userSession?.uploadQueueManager?.addToQueue(it)
            })?.let { uploadQueueItem ->
                PermissionHelper.requestPermissionsIfNeeded(activity, listOf(Permission.WriteExternalStorage)) { granted ->
                    if (granted) {
                        try {
                            // The path given to the callback decides the result: null or empty
                            // reports false.
                            uploadQueueItem.saveVideoFile { path ->
                                if (path.isNullOrEmpty()) {
                                    completion(false)
                                    return@saveVideoFile
                                }

                                completion(true)
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            completion(false)
                        }
                    } else {
                        completion(false)
                    }
                }
            }
        }
    }

    /**
     * The loading indicator stays on until the moment player reports a state change. The Unity
     * player is detached from the module frame first. Its callback does nothing if preview was
     * left in the meantime.
     */
    private fun playPreview(uploadParams: UnityNotificationParams) {
        binding?.previewVideoLoadingIndicator?.isVisible = true
        NavigationManager.unityManager?.let {
            it.detachUnityPlayer(binding?.unityFrame) {
                if (!isPreviewMode()) {
                    return@detachUnityPlayer
                }

                var hasPreview = false

                // Any non-null `bundlePath`, even an empty one, selects the Unity moment player;
                // the video path is used only when there is no bundle path. With neither, no
                // player starts and the indicator stays visible.
                uploadParams.bundlePath?.let {
                    momentPlayer = UnityMomentPlayer()
                    momentPlayer?.play(
                        it,
                        playSession?.playInfo?.item,
                        binding?.previewVideoContainer,
                        this@ModulePopup
                    )
                    hasPreview = true
                }

                if (!hasPreview) {
                    uploadParams.path?.let {
                        momentPlayer = VideoMomentPlayer()
                        momentPlayer?.play(
                            it,
                            playSession?.playInfo?.item,
                            binding?.previewVideoContainer,
                            this@ModulePopup
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs after the Unity player is detached from the preview container. Picking the current
     * module counts as a remix: for example, with current id "a", item "a" in Remix mode replays
     * with the stored bundle path. Item "a" in any other mode plays fresh but keeps the Remix
     * entry point, and item "b" plays fresh with the UpNext entry point.
     */
    private fun playNext(item: Item) {
        val manager = NavigationManager.unityManager ?: return

        manager.detachUnityPlayer(binding?.previewVideoContainer) {
            exitPreview()

            val isRemix = item.id == playSession?.playInfo?.item?.id
            val entryPoint = if (isRemix) {
                EventsManager.EntryPoint.Remix
            } else {
                EventsManager.EntryPoint.UpNext
            }
            val entryPointMeta = playSession?.playInfo?.entryPointMeta
            val (mode, bundlePath) = if (isRemix && playSession?.playInfo?.playbackMode == PlaybackMode.Remix) {
                PlaybackMode.Remix to playSession?.playInfo?.bundlePath
            } else {
                PlaybackMode.Play to null
            }
            // Ends the old session, posting it and possibly deleting its media file, before the
            // new session replaces it.
            endSession()
            val playInfo = ModulePlayInfo(
                item, entryPoint, entryPointMeta, bundlePath, mode)
            playSession = UnityPlaySession(playInfo)
            showLoading()
            // The player is hidden so the old frame is not seen while the next module loads.
            NavigationManager.unityManager?.unityPlayer?.setVisible(false)
            checkPlayable(playInfo) {
                if (it) {
                    showLoading()
                    showPopup()
                }
            }
        }
    }

    /**
     * The exit point is stored on the session before closing; it is still on the session when
     * `endSession` posts it.
     */
    private fun exitUnity(destructiveExit: Boolean = false, exitPoint: String? = null) {
        try {
            playSession?.exitPoint = exitPoint

            if (destructiveExit) {
                presentDestructiveExitDialog {
                    closeUnity()
                }
            } else {
                closeUnity()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * In preview, a `which` value of -1 saves the moment before completing, and any other value
     * completes at once. If `saveMoment` returns without calling back, the completion never runs.
     * Outside preview, a confirmation popup gets the completion as its callback.
     */
    private fun presentDestructiveExitDialog(completion: () -> Unit) {
        if (isPreviewMode()) {
            NavigationManager.presentDestructiveExitDialog(playSession?.playInfo?.item?.isGame ?: false) { which ->
                if (which == -1) {
                    saveMoment {
                        completion()
                    }
                } else {
                    completion()
                }
            }
        } else {
            NavigationManager.presentConfirmationPopup(R.string.save_changes_popup_desc) {
                completion()
            }
        }
    }

    /**
     * Hiding the popup is posted to `mainScope`, while `endSession` runs during this call. A later
     * callback that reads `playSession` will therefore find it null.
     */
    internal fun closeUnity() {
        showLoading()
        NavigationManager.unityManager?.unityPlayer?.setVisible(false)

        mainScope.launch {
            hidePopup()
        }
        endSession()
    }

    /**
     * The local media file is deleted only when the upload has FINISHED and upload parameters
     * exist. The session is always posted with a duration of 0 before it is cleared.
     */
    private fun endSession() {
        if (playSession?.uploadQueueItem?.status == UploadQueueItemStatus.FINISHED
            && playSession?.uploadParams != null) {
            playSession?.uploadParams?.path?.let { File(it).delete() }
        }

        playSession?.let {
            postPlaySession(it, 0)
        }

        playSession = null
    }

    /**
     * Sends nothing when the item or its id is null. The request is fire-and-forget: failures are
     * logged and the response is closed unread.
     */
    private fun postPlaySession(session: UnityPlaySession, duration: Int) {
        try {
            val item = session.playInfo.item ?: return
            val postPlaySession = PostPlaySession(session.childId, duration,
                with(EventsManager) { session.playInfo.entryPoint.value })

            // Server data from the item is copied onto the payload only when present.
            item.serverData?.let {
                postPlaySession.serverData = it
            }

            item.id?.let { id ->
                val endPoint = EndPoint.PostPlaySession
                try {
                    val request = Request.Builder()
                        .method(endPoint.method.name, endPoint.requestBody(postPlaySession))
                        .url(endPoint.url(listOf(id), null))
                        .build()

                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            Timber.e(e)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.close()
                        }
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Set in `playPreview` and cleared by `cleanUpPlayer`. Its type also decides whether fades
     * animate and whether media deletion is deferred.
     */
    private var momentPlayer: MomentPlayer? = null

    /**
     * Both base sets are refilled by cloning the preview layout on each entry into preview; the
     * zoomed one then pins the frame container to all four edges of the preview.
     */
    internal val previewNormalConstraintSet = ConstraintSet()
    internal val previewZoomedConstraintSet = ConstraintSet()
    /**
     * These stay null unless the video area is wider than 3:4 and the 3:4 tweak is on; when null,
     * zooming leaves the video layout unchanged.
     */
    internal var previewNormalRatioConstraintSet: ConstraintSet? = null
    internal var previewZoomedRatioConstraintSet: ConstraintSet? = null
    /**
     * Flipped by `toggleZoom` to choose which constraint sets apply.
     */
    internal var zoomed: Boolean = false

    /**
     * Preview state is read from the preview view's visibility, so with no binding it is false.
     */
    private fun isPreviewMode(): Boolean {
        return binding?.preview?.isVisible == true
    }

    /**
     * Keeps the preview and the player container in opposite visibility.
     */
    private fun setPreviewMode(value: Boolean) {
        binding?.preview?.isVisible = value
        binding?.playerContainer?.isVisible = !value
    }

    /**
     * Returns null with no upload parameters or no media path. An empty bundle path becomes null,
     * and a missing child id becomes an empty string.
     */
    private fun generateUploadQueueItem(session: UnityPlaySession): UploadQueueItem? {
        val uploadParams = playSession?.uploadParams ?: return null
        val path = uploadParams.path ?: return null
        val dashPath = uploadParams.bundlePath.let { if (it.isNullOrEmpty()) null else it }
        val thumbnailPath = uploadParams.momentThumbnailPath

        return UploadQueueItem(
            mediaPath = path,
            momentThumbnailPath = thumbnailPath,
            bundlePath = dashPath,
            childId = session.childId ?: "",
            module = playSession?.playInfo?.item,
            timestamps = uploadParams.timestamps,
            duration = uploadParams.duration
        )
    }

    private fun resetPreviewFooter() {
        playSession?.playInfo?.item?.isShareable
    }

    /**
     * Must run after the preview view is visible, since it clones its current layout and measures
     * the video area.
     */
    private fun resetConstraints() {
        binding?.preview?.let { view ->
            previewNormalConstraintSet.clone(view)
            previewZoomedConstraintSet.clone(view)

            previewZoomedConstraintSet.let {
                it.connect(R.id.preview_frame_container, ConstraintSet.TOP, R.id.preview, ConstraintSet.TOP)
                it.connect(R.id.preview_frame_container, ConstraintSet.BOTTOM, R.id.preview, ConstraintSet.BOTTOM)
                it.connect(R.id.preview_frame_container, ConstraintSet.LEFT, R.id.preview, ConstraintSet.LEFT)
                it.connect(R.id.preview_frame_container, ConstraintSet.RIGHT, R.id.preview, ConstraintSet.RIGHT)
            }
        }

        // The ratio is width over height; for example, 900 by 1000 gives 0.9, which is above 0.75,
        // the 3:4 ratio. A zero height gives Infinity, which passes, and a 0 by 0 view gives NaN,
        // which does not.
        binding?.previewVideoConstraintLayout?.let { view ->
            val ratio = view.width.toFloat() / view.height.toFloat()

            if (ratio > 0.75f) {
                if (DebugTweaks.LimitRatioTo3by4.tweak.getBoolValue() == true) {
                    previewNormalRatioConstraintSet = ConstraintSet()
                    previewNormalRatioConstraintSet?.clone(view)
                    // The normal set sizes the container's height from its width at 3:4 and is
                    // applied at once; the zoomed set uses the width-based form and waits for
                    // `toggleZoom`.
                    previewNormalRatioConstraintSet?.setDimensionRatio(R.id.preview_video_container, "H,3:4")
                    previewNormalRatioConstraintSet?.applyTo(view)

                    previewZoomedRatioConstraintSet = ConstraintSet()
                    previewZoomedRatioConstraintSet?.clone(view)
                    previewZoomedRatioConstraintSet?.setDimensionRatio(R.id.preview_video_container, "W,3:4")
                }
            }
        }

        previewNormalConstraintSet.applyTo(binding?.preview)
        previewNormalRatioConstraintSet?.applyTo(binding?.previewVideoConstraintLayout)
    }

    /**
     * Preview mode is set first so `handleCommand` stops acting on Unity commands. The parameters
     * are stored so a later save can queue them, and playback starts only after the layout,
     * header, thumbnails and listeners are set.
     */
    private fun enterPreview(uploadParams: UnityNotificationParams) {
        setPreviewMode(true)
        playSession?.uploadParams = uploadParams
        momentShared = false
        enableCommunityShare = false
        momentCreated = false

        resetConstraints()
        setupHeader()
        resetPreviewFooter()
        binding?.remixImageView?.load(
            playSession?.playInfo?.item?.thumbnailUrls?.landscape,
            override = ImageSize.Landscape.size(2)
        )

        // With no recommendation, the up-next thumbnail shows the current module instead.
        playSession?.recommendations?.firstOrNull().let { item ->
            binding?.upNextImageView?.let {
                if (item != null) {
                    it.load(item.thumbnailUrls?.landscape, override = ImageSize.Landscape.size(2))
                } else {
                    it.load(playSession?.playInfo?.item?.thumbnailUrls?.landscape,
                        override = ImageSize.Landscape.size(2))
                }
            }
        }

        binding?.previewVideoTap?.setOnSingleClickListener {
            toggleZoom()
        }

        // Remix replays the current module; `playNext` treats the same id as a remix.
        binding?.remix?.setOnSingleClickListener {
            playSession?.playInfo?.item?.let {
                playNextIfSaved(it)
            }
        }

        // Plays the first recommendation, falling back to the current module
        binding?.upNext?.setOnSingleClickListener {
            playSession?.recommendations?.firstOrNull()?.let {
                playNextIfSaved(it)
            } ?: playSession?.playInfo?.item?.let {
                playNextIfSaved(it)
            }
        }

        playPreview(uploadParams)
    }

    /**
     * No queue item means the moment has not been saved, so the exit dialog is shown before moving
     * on.
     */
    private fun playNextIfSaved(item: Item) {
        if (playSession?.uploadQueueItem == null) {
            presentDestructiveExitDialog {
                playNext(item)
            }
        } else {
            playNext(item)
        }
    }

    /**
     * Close pauses the preview and asks only if the moment is unsaved. The info and upload buttons
     * always go through the dialog, then close.
     */
    private fun setupHeader() {
        binding?.previewClose?.setOnSingleClickListener {
            momentPlayer?.pause()

            if (playSession?.uploadQueueItem == null) {
                presentDestructiveExitDialog {
                    close()
                }
            } else {
                close()
            }
        }

        binding?.headerInfo?.setOnSingleClickListener {
            presentDestructiveExitDialog {
                close()
            }
        }

        binding?.previewUpload?.setOnSingleClickListener {
            presentDestructiveExitDialog {
                close()
            }
        }
    }

    /**
     * Leaves the session in place; only the view state and the moment player are reset.
     */
    private fun exitPreview() {
        setPreviewMode(false)
        cleanUpPlayer()
    }

    /**
     * The popup hide is posted to `mainScope`, while the session end and player cleanup happen
     * during this call.
     */
    internal fun close() {
        mainScope.launch {
            hidePopup()
        }

        endSession()
        cleanUpPlayer()
    }

    /**
     * True only when the item's moment id matches this session's queued item, preview is showing
     * and a video player is in use. If both moment ids are null, they count as equal.
     */
    fun shouldDeferMediaDelete(uploadQueueItem: UploadQueueItem): Boolean {
        val momentId = uploadQueueItem.momentId

        return momentId == playSession?.uploadQueueItem?.momentId
                && isPreviewMode()
                && momentPlayer is VideoMomentPlayer
    }

    /**
     * The first state report of any kind hides the preview loading indicator.
     */
    override fun playerStateChanged(playerState: PlayerState, progress: Float?) {
        binding?.previewVideoLoadingIndicator?.isVisible = false
    }

    /**
     * Cleans up the player and forgets it, so the next preview creates a new one.
     */
    private fun cleanUpPlayer() {
        momentPlayer?.cleanUp()
        momentPlayer = null
    }
    
    /**
     * Does nothing unless both views exist. The flip of `zoomed` and the constraint changes happen
     * inside the fade's end callback, and a null ratio set leaves the video layout as it was.
     */
    private fun toggleZoom() {
        listOf(
            binding?.preview,
            binding?.previewVideoConstraintLayout,
        ).takeIf { views -> views.all { it != null } }
            ?.filterNotNull()?.let { it ->
                val preview = it[0]
                val videoLayout = it[1]
                togglePlayerFade(true) {
                    zoomed = !zoomed
                    if (zoomed) {
                        previewZoomedConstraintSet.applyTo(preview)
                        previewZoomedRatioConstraintSet?.applyTo(videoLayout)
                    } else {
                        previewNormalConstraintSet.applyTo(preview)
                        previewNormalRatioConstraintSet?.applyTo(videoLayout)
                    }
                    togglePlayerFade(false)
                }
            }
    }

    /**
     * With a video player the function runs at once and nothing is animated. Otherwise the tap
     * overlay's alpha is animated over 200 ms, to 1.0 when fading and 0.0 when not, and the
     * function runs when the animation ends. Without that view, the function never runs.
     */
    internal fun togglePlayerFade(fade: Boolean, function: (() -> Unit)? = null) {
        if (momentPlayer is VideoMomentPlayer) {
            function?.invoke()
            return
        }

        val alpha = if (fade) 1.0f else 0.0f

        binding?.previewVideoTap?.let {
            it.animate().setDuration(200).alpha(alpha).withEndAction { function?.invoke() }
        }
    }
}
