package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.Load
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.usersession.UserSessionManager
import java.io.File
import android.os.Build
import android.widget.FrameLayout
import com.google.gson.Gson
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ActionParams
import com.selnevel.okplay.data.models.content.Activity
import com.selnevel.okplay.data.models.content.AvatarMode
import com.selnevel.okplay.data.models.content.Avatar
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.NotificationParams
import com.selnevel.okplay.data.models.content.UnityAction
import com.selnevel.okplay.data.models.content.UnityCommand
import com.selnevel.okplay.data.models.content.UnityNotification
import com.selnevel.okplay.data.models.content.activityModule
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugMessage
import com.selnevel.okplay.ui.home.popups.DebugMessageCategory
import com.selnevel.okplay.ui.home.popups.DebugViewerDataSource
import com.unity3d.player.UnityPlayer
import java.util.UUID
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Get the folder for the remixed movie for the moment.
 */
fun Moment.remixTargetFolder(): File {
    val dir = OkPlayApplication.applicationContext().cacheDirectory()

    // The path is cache/remix/<module id>; with no module the folder is named "null".
    return File(File(dir, "remix"), module?.id.toString())
}

/**
 * Add the credentials of the given child, or of the selected child if none is given, to this load.
 */
fun Load.addCredentials(child: Child? = null) {
    val currentChild = child ?: UserSessionManager.userSession?.selectedChild

    // If no child is given and none is selected, the load is left unchanged.
    currentChild?.let {
        localChildPath = OkPlayApplication.applicationContext().childDirectory(it.id).absolutePath
        this.currentChild = it
    }
}

class UnityManager(activity: MainActivity) {

    val notifier = Notifier<UnityManagerNotification>() // the purpose of this class is to notify any interested party of anything that comes out of unity and might be useful

    var unityPlayer: OKUnityPlayer? = null

    /**
     * This is true when there is no player and the frame is null, because both sides are null.
     */
    fun isAttachedTo(unityFrame: FrameLayout?) = unityPlayer?.getUnityFrame() == unityFrame

    fun isUnitySupported(): Boolean {
        // On these emulator model strings no player is created, so unityPlayer stays null for the
        // life of this manager.
        return if ((Build.MODEL.contains("Android SDK built for x86")) || (Build.MODEL.contains("sdk_gphone_x86"))) {
            false // running on emulator
        } else {
            true
        }
    }

    /**
     * This is null both when there is no player and when the player exists but is not attached.
     */
    val activeUnityPlayer: OKUnityPlayer?
        get() {
            return if (this.unityPlayer?.isAttached == true) {
                return unityPlayer
            } else {
                null
            }
        }

    var activeLoadData: Load? = null
    val activeAvatarMode: AvatarMode?
        get() {
            val avatarMode = activeLoadData?.avatarMode
            return if (avatarMode != null) {
                // valueOf throws IllegalArgumentException if the stored string is not an exact
                // AvatarMode name.
                AvatarMode.valueOf(avatarMode)
            } else {
                null
            }
        }

    // Callbacks waiting for Unity's response, keyed by callback id
    private val actionCallbacks = mutableMapOf<String, (Boolean, Boolean, String?, Any?) -> Unit>()

    init {
        if (isUnitySupported() ) {
            this.unityPlayer = OKUnityPlayer(activity)
        }
        UnityNotificationReceiver()
    }

    fun handleUnityCommand(notification: String?) {
        Timber.d("Unity Notification! --> $notification")
        if (notification != null) {
            mainScope.launch {
                // Parsing happens inside the launched coroutine, so malformed JSON fails there and
                // not in the caller.
                val command: UnityNotification = Gson().fromJson(notification, UnityNotification::class.java)
                // Listeners are notified of every parsed command before the built-in handling
                // below, including commands this manager ignores.
                notifier.notify(UnityManagerNotification(command = command)) // notify whoever

                when (command.action) {
                    // The ActivityLoad trace started in load or loadAvatar ends here, and the
                    // ModuleReady trace it hands off to ends on moduleReady. Both read the first
                    // module of activeLoadData.
                    UnityCommand.activityDidLoad -> {
                        // This command notifies OK platform that the activity has loaded
                        PerformanceMetricsUtil.stopTrace(
                            type = PerformanceMetricsUtil.TraceType.ActivityLoad,
                            traceParam = TraceParam(
                                moduleId = activeLoadData?.modules?.firstOrNull()?.id,
                                activityId = activeLoadData?.modules?.firstOrNull()?.activityId
                            )
                        )
                        PerformanceMetricsUtil.startTrace(
                            type = PerformanceMetricsUtil.TraceType.ModuleReady
                        )
                    }
                    UnityCommand.moduleReady -> {
                        // This command notifies OK platform that the module is set up and ready
                        // Now tell Unity to play the activity
                        NavigationManager.unityManager?.sendAction(UnityAction.ResumeActivity)
                        PerformanceMetricsUtil.stopTrace(
                            type = PerformanceMetricsUtil.TraceType.ModuleReady,
                            traceParam = TraceParam(
                                moduleId = activeLoadData?.modules?.firstOrNull()?.id,
                                activityId = activeLoadData?.modules?.firstOrNull()?.activityId
                            )
                        )
                    }
                    UnityCommand.permissionRequired -> {
                    }
                    UnityCommand.activityLoaderReady -> {
                    }
                    UnityCommand.exit -> {
                    }
                    UnityCommand.error -> {
                    }
                    UnityCommand.trackEvent -> {
                    }
                    UnityCommand.sessionRequest -> {
                        // This command notifies OK platform to provide active session data based on what the OK platform knows about the active session
                        refreshLoadData()
                    }
                    UnityCommand.resetAudioSession -> {
                    }
                    UnityCommand.avatarDidDownload -> {
                    }
                    UnityCommand.avatarThumbnailDidUpload -> {
                        // This command notifies OK platform that avatar thumbnail has been uploaded and can be loaded onto app view
                        // Note: we simply treat this as a moment where we refresh user data
                        UserSessionManager.userSession?.refreshUserData { }

                    }
                    UnityCommand.invokeDeeplink -> {
                        // This command invokes an event with an in-app url (i.e. our deeplink system)
                        command.parameters?.url?.let {
                            DeepLinkHandlerUtil.handleAuthenticatedDeepLink(it)
                        }
                    }
                    UnityCommand.callback -> {
                        // This command provides a callback to be able to track whether or not an action was successfully executed
                        command.parameters?.let { parameters ->
                            if (parameters.callbackId != null && parameters.completed != null && parameters.success != null) {
                                this@UnityManager.invokeCallback(
                                    id = parameters.callbackId,
                                    completed = parameters.completed,
                                    success = parameters.success,
                                    message = parameters.message,
                                    customData = parameters.parameters
                                )
                            }
                        }
                    }
                    UnityCommand.avatarDidUpload -> {
                        // Unity provides you with metadata that can be directly updated onto child settings without disruption to other data
                        // This command notifies the OK platform that Unity has finished uploading an avatar
                        command.parameters?.let { parameters ->
                            if (parameters.metaData != null) {
                                val userSession = UserSessionManager.userSession
                                // When the child id is unknown or absent, the avatar is written to
                                // the selected child instead.
                                val child = userSession?.child(parameters.childId) ?: userSession?.selectedChild
                                if (child != null) {
                                    val updatedAvatar = Avatar(
                                        id = child.avatar?.id,
                                        accountId = child.avatar?.accountId,
                                        childId = child.id,
                                        status = child.avatar?.status,
                                        metadata = parameters.metaData
                                    )
                                    // Update session wide
                                    child.avatar = updatedAvatar
                                    UserSessionManager.userSession?.updateChild(child) // Keep updated within user session
                                    // The session is updated first so that the refreshed load data
                                    // sent to Unity carries the new metadata.
                                    refreshLoadData() // Re-send the load data with the updated avatar to Unity
                                }
                            }
                        }
                    }
                    UnityCommand.avatarDidSave -> {
                        // Unity provides you with metadata that can be directly updated onto child settings without disruption to other data
                        // This command notifies the OK platform that the avatar was saved
                        command.parameters?.let { parameters ->
                            if (parameters.metaData != null) {
                                val userSession = UserSessionManager.userSession
                                val child = userSession?.child(parameters.childId) ?: userSession?.selectedChild
                                if (child != null) {
                                    val updatedAvatar = Avatar(
                                        id = child.avatar?.id,
                                        accountId = child.avatar?.accountId,
                                        childId = child.id,
                                        status = child.avatar?.status,
                                        metadata = parameters.metaData
                                    )
                                    // Update session wide
                                    child.avatar = updatedAvatar
                                    UserSessionManager.userSession?.updateChild(child)
                                    refreshLoadData() // Re-send the load data with the updated avatar to Unity
                                }
                            }
                        }
                    }
                    else -> {
                        // nothing to handle for the remaining commands
                    }
                }
                // Frequent progress updates and callbacks are left out of the debug viewer
                if (command.action != UnityCommand.downloadProgress && command.action != UnityCommand.playbackProgress && command.action != UnityCommand.callback) {
                    DebugViewerDataSource.append(
                        category = DebugMessageCategory.UNITY,
                        message = DebugMessage(
                            title = command.action?.name.toString(),
                            body = command.parameters?.toString() ?: ""
                        )
                    )

                }
            }
        }
    }

    /**
     * Any customData that is not a String yields null. A String is wrapped as a File without
     * checking that the file exists.
     */
    fun takeScreenshot(callback: (screenshot: File?) -> Unit) {
        // Unity responds with the local path of the screenshot
        sendAction(UnityAction.TakeScreenshot) { completed, success, message, customData ->
            if (customData is String) {
                callback.invoke(File(customData))
            } else {
                callback.invoke(null)
            }
        }
    }

    // Outbound Actions sends Actions to Unity. Unity will respond with a success or failure response.
    fun sendAction(
        action: UnityAction,
        items: List<Item>? = null,
        parameters: Map<String, Any>? = null,
        activityParams: Load? = null,
        callback: ((completed: Boolean, success: Boolean, message: String?, customData: Any?) -> Unit)? = null
    ) {
        val unityManager = NavigationManager.unityManager
        val unityPlayer = unityManager?.unityPlayer
        // Actions are dropped only when a player exists and is detached. With no manager or no
        // player the message is still sent through UnitySendMessage. The check reads
        // NavigationManager.unityManager, not this instance.
        if (unityManager != null && unityPlayer != null && !unityPlayer.isAttached) {
            // Unity is not attached, so the action would not reach it
            return
        }

        // notificationParams is always set here, so the debug description below always includes
        // it, even when no items are passed.
        val actionParams = ActionParams(action.name)
        actionParams.notificationParams = NotificationParams()
        if (callback != null) {
            // Create a new callback identifier so we can call back the same specific call back if necessary. For example if we to take a screenshot, we can also respond with the literal url of the local path that we took a screenshot
            val callbackId = UUID.randomUUID().toString()
            // The entry stays in the map until Unity answers with completed = true. An action that
            // is never answered keeps its callback for the life of this manager.
            actionCallbacks[callbackId] = callback
            actionParams.callbackId = callbackId
        }
        if (items != null) {
            // User has passed in items to be sent as part of the notification params
            actionParams.notificationParams?.modules = items.map { it.activityModule() }
        }
        if (parameters != null) {
            // User has passed in parameters to be sent as part of the action params
            actionParams.parameters = parameters
        }
        if (activityParams != null) {
            // User has passed in activity params to be sent as part of the action params
            actionParams.activityParams = activityParams
        }
        // The payload is the string form of actionParams, sent to the "ReceiveNotification" method
        // of the "ActivitiesManager" object.
        UnityPlayer.UnitySendMessage("ActivitiesManager", "ReceiveNotification", actionParams.toString())

        // Log params
        var assembledDescription = listOf<String>()
        if (actionParams.notificationParams != null) {
            assembledDescription = assembledDescription.plus("notificationParams: ${actionParams.notificationParams}")
        }
        if (actionParams.parameters != null) {
            assembledDescription = assembledDescription.plus("parameters: ${actionParams.parameters}")
        }
        if (actionParams.activityParams != null) {
            assembledDescription = assembledDescription.plus("activityParams: ${actionParams.activityParams}")
        }
        DebugViewerDataSource.append(
            category = DebugMessageCategory.UNITY,
            message = DebugMessage(
                title = action.name,
                body = assembledDescription.joinToString("\n"),
                color = R.color.yellow
            )
        )


    }

    private fun invokeCallback(id: String, completed: Boolean, success: Boolean, message: String?, customData: Any?) {
        // An unknown or already-removed id invokes nothing, but it still goes through the removal
        // step.
        val callback = actionCallbacks[id]
        callback?.let {
            it.invoke(completed, success, message, customData)
        }
        // Callbacks are dropped once the action has completed
        if (completed) {
            actionCallbacks.remove(id)
        }
    }

    fun detachUnityPlayer(unityFrame: FrameLayout?, forced: Boolean = false, callback: (() -> Unit)? = null) {
        if (isAttachedTo(unityFrame)) {
            detachUnityPlayer(forced, callback)
        }
    }

    private fun detachUnityPlayer(forced: Boolean = false, callback: (() -> Unit)? = null) {
        val unityPlayer = this.unityPlayer
        // A detached player needs no teardown, so the caller's callback runs at once. With no
        // player at all, the pause and loader actions are still sent.
        if (unityPlayer != null && !unityPlayer.isAttached) {
            callback?.invoke()
            return
        }
        // Pause goes out before BackToActivityLoader, so the activity is paused before Unity
        // leaves it.
        NavigationManager.unityManager?.sendAction(UnityAction.PauseActivity)
        // A forced detach does not wait for Unity's answer and runs the callback synchronously.
        if (forced) {
            NavigationManager.unityManager?.sendAction(UnityAction.BackToActivityLoader)
            unityPlayer?.detach()
            callback?.invoke()
        } else {
            // Detach only once Unity has answered the action
            NavigationManager.unityManager?.sendAction(UnityAction.BackToActivityLoader) { _, _, _, _ ->
                this@UnityManager.unityPlayer?.detach()
                callback?.invoke()
            }
        }
    }

    /**
     * Unlike detachUnityPlayer, this does not send BackToActivityLoader and does not wait for any
     * answer from Unity.
     */
    fun detachAvatarPlayer() {
        val unityPlayer = this.unityPlayer
        if (unityPlayer != null && !unityPlayer.isAttached) {
            return
        }
        NavigationManager.unityManager?.sendAction(UnityAction.PauseActivity)
        unityPlayer?.detach()
    }

    fun load(
        loadData: Load,
        presentingView: FrameLayout?
    ) {
        // Credentials are added before the data is stored, so later refreshes start from data that
        // already carries them.
        loadData.addCredentials()
        activeLoadData = loadData
        // Attaching must come before sendAction, which drops actions while the player is detached.
        attachUnityPlayer(presentingView = presentingView)
        // The trace is started before LoadActivity is sent, so it covers the time until Unity
        // reports activityDidLoad.
        PerformanceMetricsUtil.startTrace(
            type = PerformanceMetricsUtil.TraceType.ActivityLoad
        )
        sendAction(
            UnityAction.LoadActivity,
            activityParams = loadData
        )
    }

    fun loadAvatar(
        avatarMode: AvatarMode,
        presentingView: FrameLayout?,
        avatarMetadata: String? = null,
        currentChild: Child? = null,
        animateAvatarTransition: Boolean = true,
        category: String? = null,
        entryPoint: EventsManager.EntryPoint = EventsManager.EntryPoint.Me
    ) {
        val activity = Item(
            activity = Activity(
                key = "avatar_creator_v2",
                type = "AvatarCreator_V2"
            )
        )
        val avatarLoadParams = ModulePlayInfo(
            item = activity,
            entryPoint = entryPoint,
            entryPointMeta = null,
            avatarMode = avatarMode?.let {
                it.name
            },
            avatarMetadata = avatarMetadata,
            animateAvatarTransition = animateAvatarTransition,
            category = category
        ).getLoadData()
        // The credentials are built for the given child, which may be null.
        avatarLoadParams.addCredentials(currentChild)
        activeLoadData = avatarLoadParams
        // As in load, the player is attached before LoadAvatar is sent, or the action would be
        // dropped.
        attachUnityPlayer(presentingView = presentingView)
        PerformanceMetricsUtil.startTrace(
            type = PerformanceMetricsUtil.TraceType.ActivityLoad
        )
        sendAction(
            UnityAction.LoadAvatar,
            activityParams = avatarLoadParams
        )
    }

    fun refreshLoadData() {
        // With no active load data nothing is refreshed and no update reaches Unity.
        val loadChild = activeLoadData?.currentChild?.let { UserSessionManager.userSession?.child(it.id) ?: it }
        activeLoadData = activeLoadData?.refreshLoadData()
        activeLoadData?.addCredentials(loadChild)
        updateActivityParams(activeLoadData)
    }

    fun attachUnityPlayer(presentingView: FrameLayout? = null) {
        unityPlayer?.attach(presentingView)
    }

    private fun updateActivityParams(activityParams: Load? = activeLoadData) {
        activityParams?.let { a ->
            unityPlayer?.let {
                // Re-attaching keeps the player attached, so the UpdateActivityParams action below
                // is not dropped.
                it.attach(this@UnityManager.unityPlayer?.getUnityFrame()) // re-attach to the current frame before sending the action
            }
            this.sendAction(UnityAction.UpdateActivityParams, activityParams = a)
        }
    }
}
