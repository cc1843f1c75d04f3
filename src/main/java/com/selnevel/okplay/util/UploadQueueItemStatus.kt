/*
 * States an upload queue item moves through; isItemQueued decides which of them count as queued.
 */
package com.selnevel.okplay.util

enum class UploadQueueItemStatus { PENDING, PREPARING, PREPARED, UPLOADING, FINISHED, FAILED, DELETED, CREATED }
