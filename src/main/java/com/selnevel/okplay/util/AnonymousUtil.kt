package com.selnevel.okplay.util

import com.selnevel.okplay.usersession.DocumentsCache
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.UserSessionNotificationKey

/**
 * Shared state for when there is no signed-in user session. Each member is created once, on first
 * access.
 */
object AnonymousUtil {

    val anonymousSharedUserPreferences = SharedUserPreferences("")

    val anonymousNotifier: Notifier<UserSessionNotification> = Notifier()

    val downloadQueueManager = DownloadQueueManager()
    val documentsCache = DocumentsCache()

    val uploadQueueManager = UploadQueueManager()

    /**
     * Info defaults to null, so observers must handle a notification with no payload.
     */
    fun notify(key: ObserveKey, info: Map<UserSessionNotificationKey, Any?>? = null) {
        anonymousNotifier.notify(UserSessionNotification(key, info))
    }
}
