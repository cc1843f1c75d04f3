/*
 * Lifecycle states of a queued download, sent to the queue manager.
 */
package com.selnevel.okplay.util

enum class DownloadQueueItemStatus {
    PENDING,
    DOWNLOADING,
    CANCELLED,
    FINISHED,
    FAILED
}
