/*
 * Carries one item's momentId, moduleId, status and progress to upload notifier subscribers.
 */
package com.selnevel.okplay.util

class UploadStatusNotification(val momentId: String, val moduleId: String?, val status: UploadQueueItemStatus, val progress: Float): Notification()
