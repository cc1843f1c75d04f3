/*
 * Forwards each raw message from Unity to the current UnityManager; when there is none, the
 * message is dropped.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.unity.OKUnityNotificationReceiver

class UnityNotificationReceiver: OKUnityNotificationReceiver() {
    override fun sendNotificationToNativeHost(message: String) {
        NavigationManager.unityManager?.handleUnityCommand(message)
    }
}
