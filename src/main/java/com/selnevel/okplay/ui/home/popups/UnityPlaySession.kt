/*
 * Mutable state for one play of a Unity module, built from its ModulePlayInfo. The child id starts
 * as the session's selected child, and the other fields start as false or null for later code to
 * fill in.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.ModuleReward
import com.selnevel.okplay.data.models.content.UnityNotificationParams
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.UploadQueueItem

class UnityPlaySession(val playInfo: ModulePlayInfo) {
    var isMicrophoneRequired = false
    var isCameraRequired = false
    var childId: String? = UserSessionManager.userSession?.selectedChildId
    var exitPoint: String? = null
    var uploadQueueItem: UploadQueueItem? = null
    var recommendations: List<Item>? = null
    var rewards: ModuleReward? = null
    var uploadParams: UnityNotificationParams? = null
}
