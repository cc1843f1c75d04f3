package com.selnevel.okplay.util

import com.selnevel.okplay.usersession.DocumentsCache
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotificationKey

/**
 * The signed-in session's documents cache, or the anonymous one when there is no session.
 */
val activeDocumentsCache: DocumentsCache?
    get() = UserSessionManager.userSession?.documentsCache ?: AnonymousUtil.documentsCache

/**
 * The signed-in session's download queue, or the anonymous one when there is no session.
 */
val activeDownloadManager: DownloadQueueManager?
    get() = UserSessionManager.userSession?.downloadQueueManager ?: AnonymousUtil.downloadQueueManager

/**
 * The signed-in user's preferences, or the anonymous ones when there is no session.
 */
val activeSharedPreferences: SharedUserPreferences?
    get() = UserSessionManager.userSession?.sharedUserPreferences ?: AnonymousUtil.anonymousSharedUserPreferences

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
    fun notify(key: ObserveKey, info: Map<UserSessionNotificationKey, Any>? = null) {
        anonymousNotifier.notify(UserSessionNotification(key, info))
    }
}
