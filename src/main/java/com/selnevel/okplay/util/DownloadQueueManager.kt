/*
 * Tracks downloads of moment assets, keyed by moment id and asset type, and broadcasts status
 * changes through a Notifier. download skips keys that are already queued and assets already on
 * disk, adds a DownloadQueueItem, then calls downloadNext. downloadNext starts the first PENDING
 * item while fewer than the cap are DOWNLOADING. Status reports go through notify. A terminal
 * status removes the entry via delete, which calls downloadNext again, so the queue keeps
 * draining.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentMediaType
import okhttp3.internal.toImmutableList
import timber.log.Timber

class DownloadQueueManager {
    /**
     * Cap on simultaneous DOWNLOADING items that downloadNext checks.
     */
    private val concurrentDownload = if (OkPlayApplication.applicationContext().isLowRamDevice()) {
        10
    } else {
        100
    }
    val notifier = Notifier<DownloadStatusNotification>()
    private val queue = mutableListOf<DownloadQueueItem>()

    fun download(moment: Moment, assetType: MomentAssetType) {
        // Only one entry per moment id and asset type, so a repeat request while one is queued is
        // ignored.
        if (downloadQueueItem(moment.id, assetType) != null) {
            return
        }
        DownloadQueueItem(moment = moment, assetType = assetType).let { queueItem ->
            if (queueItem.assetExists) {
                notify(moment.id, assetType, DownloadQueueItemStatus.FINISHED, 1.0f)
                return
            }
            queue.add(queueItem)
        }
        downloadNext()
    }

    private fun downloadNext() {
        queue.toImmutableList().let { immutable ->
            if (immutable.filter { it.status == DownloadQueueItemStatus.DOWNLOADING }.size >= concurrentDownload) {
                return
            }
            immutable.firstOrNull { it.status == DownloadQueueItemStatus.PENDING }?.let {
                it.downloadMoment()
            } ?: return
        }
    }

    fun isDownloading(moment: Moment, assetType: MomentAssetType): Boolean {
        // True for any queued entry, including PENDING ones that have not started.
        return downloadQueueItem(moment.id, assetType) != null
    }

    fun isDownloaded(moment: Moment, assetType: MomentAssetType): Boolean {
        // A queued entry counts as not downloaded. Otherwise the answer comes from whether the
        // asset file exists.
        if (isDownloading(moment, assetType)) {
            return false
        }
        return DownloadQueueItem(moment = moment, assetType = assetType).assetExists
    }

    fun downloadImage(moment: Moment) {
        // Videos fetch their thumbnail and images fetch the media itself. Other types become
        // UNKNOWN, which downloadUrl resolves to the media URL.
        download(moment, when (moment.mediaType) {
            MomentMediaType.VIDEO -> MomentAssetType.THUMBNAIL
            MomentMediaType.IMAGE -> MomentAssetType.MEDIA
            else -> MomentAssetType.UNKNOWN
        })
    }

    fun downloadThumbnail(moment: Moment) {
        download(moment, MomentAssetType.THUMBNAIL)
    }

    fun cancelThumbnailDownload(momentId: String?) {
        if (momentId == null) {
            return
        }
        cancel(momentId, MomentAssetType.THUMBNAIL)
    }

    private fun downloadQueueItem(momentId: String, assetType: MomentAssetType): DownloadQueueItem? {
        // Lookup errors are logged and treated as not found.
        try {
            queue.toImmutableList().let { immutable ->
                return immutable.firstOrNull { it.id == momentId && it.assetType == assetType }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    fun cancel(momentId: String, assetType: MomentAssetType) {
        // This only asks the item to cancel. The entry leaves the queue only when notify receives
        // a terminal status.
        downloadQueueItem(momentId, assetType)?.cancel()
    }

    private fun delete(momentId: String, assetType: MomentAssetType) {
        downloadQueueItem(momentId, assetType)?.let {
            queue.remove(it)
        }
        // This runs even when no entry was removed.
        downloadNext()
    }

    fun notify(momentId: String, assetType: MomentAssetType, status: DownloadQueueItemStatus, progress: Float) {
        when (status) {
            // Terminal statuses remove the entry before listeners are told, so isDownloading is
            // already false when they receive it.
            DownloadQueueItemStatus.FINISHED, DownloadQueueItemStatus.FAILED, DownloadQueueItemStatus.CANCELLED -> delete(momentId, assetType)
            else -> Unit
        }
        notifier.notify(
                DownloadStatusNotification(
                        momentId = momentId,
                        assetType = assetType,
                        status = status,
                        progress = progress
                )
        )
    }
}
