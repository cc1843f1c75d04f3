/*
 * Keeps an in-memory queue of moment uploads, mirrors it into a local database, and uploads items
 * one at a time. Items enter through addToQueue, either from loadLocalData restoring saved entries
 * or from requeueErrorMoments recovering moments the server reports as failed. uploadNext starts
 * the first item that is not FAILED or FINISHED, provided it is still PENDING. updateStatus moves
 * the queue forward: FINISHED removes the item and its saved row, FAILED moves on to the next
 * item, and every status is announced on notifier. loadLocalData and requeueErrorMoments switch to
 * mainScope before they touch the queue.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.usersession.UserSessionManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.data.domain.local.PlayContentLocalDBUseCase
import com.selnevel.okplay.data.models.content.UploadQueueData
import com.selnevel.okplay.data.models.moment.MomentMediaType
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

/**
 * PREPARED, UPLOADING, FAILED and CREATED count as queued; PENDING, PREPARING, FINISHED and
 * DELETED do not, so getQueuedMoments leaves those out.
 */
fun UploadQueueItemStatus.isItemQueued(): Boolean {
    return when(this) {
        UploadQueueItemStatus.PENDING,
        UploadQueueItemStatus.PREPARING,
        UploadQueueItemStatus.FINISHED,
        UploadQueueItemStatus.DELETED -> false
        else -> true
    }
}

/**
 * Null when there is no session, no manager, or no item for this moment's id.
 */
fun Moment.getUploadQueueItem(): UploadQueueItem? = UserSessionManager.userSession?.uploadQueueManager?.queueItem(id)

// A moment can be deleted if:
//  - The moment is in a queue and the import has failed.
//  - The moment is not in any queue
val Moment.canDelete: Boolean
    get() = getUploadQueueItem() == null || getUploadQueueItem()?.status == UploadQueueItemStatus.FAILED

/**
 * An ISO modified date from this file.
 *
 * @see lastModified
 */
val File.modifiedDateISO: String
    get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).run {
        // The literal Z in the pattern is correct only because the formatter is set to UTC here.
        timeZone = TimeZone.getTimeZone("UTC")
        val date = Date(this@modifiedDateISO.lastModified())

        format(date.time)
    }

class UploadQueueManager : KoinComponent {

    /**
     * Insertion order decides upload order, since uploadNext takes the first pending item.
     */
    private val queue = mutableListOf<UploadQueueItem>()
    internal val mainScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private val playContentLocalDBUseCase: PlayContentLocalDBUseCase by inject()

    val notifier = Notifier<UploadStatusNotification>()

    val hasFailedItems: Boolean
        get() = queue.any { it.status == UploadQueueItemStatus.FAILED }

    /**
     * Includes the item that is currently uploading, so a size of 1 in addToQueue means the new
     * item is the only one waiting or in progress.
     */
    private val pendingItems: List<UploadQueueItem>
        get() {
            return queue
                .filter { it.status != UploadQueueItemStatus.FAILED && it.status != UploadQueueItemStatus.FINISHED }
        }

    // Retries every failed upload in the queue.
    fun resumeUploadIfNeeded() {
        // Iterates a copy because retryUpload removes items from queue and adds them back, which
        // would break iteration over the live list.
        val itemsCopy = queue.toMutableList()
        itemsCopy
            .filter { it.status == UploadQueueItemStatus.FAILED }
            .forEach { retryUpload(it) }
    }

    fun loadLocalData() {
        try {
            ioScope.launch {
                // The block below runs again for every emission of the stored list for the current
                // user id, for as long as the flow keeps emitting.
                playContentLocalDBUseCase.getUploadQueueDataList(UserSessionManager.userSession?.user?.id).collect {
                    // Queue changes are made on the main scope while the DB is read on IO. Items
                    // already queued are skipped; every emission refetches server errors.
                    mainScope.launch {
                        it?.forEach {
                            val item = UploadQueueItem(it)
                            if (queueItem(item.momentId) != null) return@forEach
                            // Saved items that fail isValid are deleted from the database instead
                            // of being queued.
                            if (item.isValid())
                                addToQueue(item)
                            else
                                removeFromLocalDB(item.momentId)
                        }
                        requeueErrorMoments()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun isQueued(momentId: String): Boolean {
        return queue.any { it.momentId == momentId }
    }

    /**
     * Queues a moment again from its local media and thumbnail paths, but only when the media file
     * exists, MomentUtil does not flag it as corrupt, and the moment has a child id.
     */
    private fun recoverMomentIfPossible(moment: Moment): Boolean {

        val mediaFile = moment.file(MomentAssetType.MEDIA, false)
        val thumbnailFile = moment.file(MomentAssetType.THUMBNAIL, false)

        if (mediaFile.exists()) {
            if (!with(MomentUtil) { mediaFile.isCorruptVideo() }) {
                moment.child?.id?.let {
                    addToQueue(
                        UploadQueueItem(
                            moment.id,
                            mediaFile.path,
                            thumbnailFile.path,
                            null,
                            it,
                            moment.module,
                            moment.timestamps,
                            moment.duration,
                            moment.encryptionKey,
                            moment.encryptionIv,
                            true
                        )
                    )
                }
                return true
            }
        }

        return false
    }

    // Fetches the moments the server reports as failed and requeues the video ones that are not queued yet
    // and still have a usable local media file.
    internal fun requeueErrorMoments() {

        try {
            val endPoint = EndPoint.MomentsError
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The unreachable popup is shown only while the device is online.
                    if (ConnectivityChecker.isOnline())
                        NavigationManager.presentApiNotReachablePopup()
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            // A failed response requeues nothing.
                            OKApi.parseErrorMessage(response)
                        } else {
                            response.body?.let { body ->
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                // A null parse result requeues nothing.
                                val moments = MoshiInstance().adapter(Array<Moment>::class.java).lenient().fromJsonOrNull(body)
                                // The queue is only read and changed on the main scope.
                                mainScope.launch {
                                    moments
                                        ?.toList()
                                        ?.filter {
                                            it.mediaType == MomentMediaType.VIDEO &&
                                                !isQueued(it.id)
                                        }
                                        ?.forEach {
                                            recoverMomentIfPossible(it)
                                        }
                                }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Status is set to DELETED before notifying so that subscribers see the removal, and the saved
     * row is deleted too. This does not start the next upload.
     */
    fun removeItem(queueItem: UploadQueueItem) {
        queueItem.status = UploadQueueItemStatus.DELETED
        queue.remove(queueItem)
        notifier.notify(
            UploadStatusNotification(
                queueItem.momentId, queueItem.moduleId, queueItem.status, queueItem.mediaUploadProgress
            )
        )
        removeFromLocalDB(queueItem.momentId)
    }

    fun cancelAll() {
        // Calls cancel on each item but leaves every item in the queue and in the database.
        queue.forEach { it.cancel() }
    }

    fun addToQueue(mediaQueueItem: UploadQueueItem) {
        queue.add(mediaQueueItem)
        // Starts uploading only when the new item is the sole item that is not FAILED or FINISHED;
        // otherwise it waits until updateStatus calls uploadNext. For example, a queue of [FAILED
        // a] plus a new b gives pendingItems = [b] with size 1, so b starts right away.
        if (pendingItems.size == 1) {
            uploadNext()
        }
        // Every added item is written to the database, including items that retryUpload adds back.
        addToLocalDB(mediaQueueItem.getUploadQueueData())
    }

    private fun addToLocalDB(uploadQueueData: UploadQueueData) {
        ioScope.launch {
            playContentLocalDBUseCase.addUploadQueueData(uploadQueueData)
        }
    }

    internal fun removeFromLocalDB(momentId: String) {
        ioScope.launch {
            playContentLocalDBUseCase.deleteUploadQueueData(momentId)
        }
    }

    /**
     * Does nothing when the moment has no queue item.
     */
    fun retryUpload(moment: Moment) {
        val uploadQueueItem = moment.getUploadQueueItem()

        if (uploadQueueItem != null) {
            retryUpload(uploadQueueItem)
        }
    }

    /**
     * Does nothing when no queued item has this id.
     */
    fun retryUpload(momentId: String) {
        val uploadQueueItem = queueItem(momentId)

        if (uploadQueueItem != null) {
            retryUpload(uploadQueueItem)
        }
    }

    /**
     * Only FAILED items are retried. Each one moves to the end of the queue as PENDING, and
     * addToQueue starts it at once if nothing else is pending.
     */
    private fun retryUpload(uploadQueueItem: UploadQueueItem) {
        if (uploadQueueItem.status == UploadQueueItemStatus.FAILED) {
            queue.remove(uploadQueueItem)
            uploadQueueItem.status = UploadQueueItemStatus.PENDING
            addToQueue(uploadQueueItem)
        }
    }

    /**
     * Newest capture first.
     */
    fun getQueuedMoments(): List<Moment> {
        val list: List<Moment> = queue
            .filter { it.status.isItemQueued() }
            .map { it.pendingMoment }
            .sortedByDescending { it.capturedAt }

        return list
    }

    fun queueItem(momentId: String): UploadQueueItem? {
        return queue.firstOrNull { it.momentId == momentId }
    }

    /**
     * [status] is the value the item was given; by the time this runs on the main thread the item
     * may already hold a later one.
     */
    fun updateStatus(queueItem: UploadQueueItem, status: UploadQueueItemStatus) {

        try {
            when (status) {
                UploadQueueItemStatus.FINISHED -> {
                    // Removal and uploadNext happen only if the item is still queued, but the
                    // saved row is deleted either way.
                    if (queue.contains(queueItem)) {
                        queue.remove(queueItem)
                        uploadNext()
                    }
                    ioScope.launch {
                        playContentLocalDBUseCase.deleteUploadQueueData(queueItem.momentId)
                    }
                }

                UploadQueueItemStatus.FAILED -> {
                    // Once the item's status is FAILED, pendingItems skips it, so uploadNext moves
                    // on while the failed item stays queued for a retry.
                    uploadNext()
                }
                else -> {

                }
            }
            // The notification carries the status passed in, together with the item's current
            // progress.
            notifier.notify(
                UploadStatusNotification(
                    queueItem.momentId, queueItem.moduleId, status, queueItem.mediaUploadProgress
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Looks only at the first pending item. If that item is already past PENDING, for example
     * UPLOADING, nothing new starts, which keeps uploads to one at a time. An invalid item is
     * removed and the search repeats, recursing once per invalid item.
     */
    private fun uploadNext() {

        try {
            val pendingItem = pendingItems.firstOrNull()

            pendingItem?.let {
                when (pendingItem.status) {
                    UploadQueueItemStatus.PENDING -> {
                        if (pendingItem.isValid()) {
                            pendingItem.upload()
                        } else {
                            removeItem(pendingItem)
                            uploadNext()
                        }
                    }
                    else -> {

                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
