/*
 * Status event for one moment asset, with progress from 0 to 1.
 */
package com.selnevel.okplay.util

class DownloadStatusNotification(
        val momentId: String,
        val assetType: MomentAssetType,
        val status: DownloadQueueItemStatus,
        val progress: Float // 0.0 - 1.0
): Notification()
