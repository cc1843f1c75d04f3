package com.selnevel.okplay.util

import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.usersession.UserSessionManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun UploadQueueItemStatus.isItemQueued(): Boolean {
    // FAILED counts as queued, while PENDING and PREPARING do not.
    return when(this) {
        UploadQueueItemStatus.PENDING,
        UploadQueueItemStatus.PREPARING,
        UploadQueueItemStatus.FINISHED,
        UploadQueueItemStatus.DELETED -> false
        else -> true
    }
}

/**
 * Null when there is no session or the moment has no queue item.
 */
fun Moment.getUploadQueueItem(): UploadQueueItem? = UserSessionManager.userSession?.uploadQueueManager?.queueItem(id)

// A moment can be deleted if:
//  - The moment is in a queue and the import has failed.
//  - The moment is not in any queue
fun Moment.getCanDelete(): Boolean =
    getUploadQueueItem() == null || getUploadQueueItem()?.status == UploadQueueItemStatus.FAILED

/**
 * An ISO modified date from this file.
 *
 * @see lastModified
 */
fun File.getModifiedDateISO() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).run {
    // Pinned to UTC so the literal 'Z' suffix matches the time shown.
    timeZone = TimeZone.getTimeZone("UTC")
    val date = Date(this@getModifiedDateISO.lastModified())

    format(date.time)
}
