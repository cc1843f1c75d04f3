/*
 * Notification that carries a module's offline content status and its progress.
 */
package com.selnevel.okplay.util

class OfflineContentNotification(
    val moduleId: String,
    val status: OfflineContentStatus,
    val progress: Float
): Notification()
