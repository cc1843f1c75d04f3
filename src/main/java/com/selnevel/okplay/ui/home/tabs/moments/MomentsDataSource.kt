/*
 * Loads, pages and edits the list of moments shown by one screen type. The list is kept in a
 * MomentsFeed, and listeners hear through notifier whenever the feed or the set of queued uploads
 * changes. fetch picks an endpoint from type: a single moment for Video and Moment, a page of 24
 * for the other types. Every successful load ends in handleResponse, which replaces or appends the
 * feed on the main scope and clears isFetchingData. fetchNextIfNeeded follows the feed's next
 * link, and removeMoment and the parental approval calls edit items locally and then call the
 * server. The class also listens to the session's documents cache and, for Profile, the upload
 * queue, so share status and queue changes flow back into the list.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentsFeed
import com.selnevel.okplay.data.models.moment.ShareStatus
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.MomentShareStatusNotification
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.Notifier
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.UploadQueueItemStatus
import com.selnevel.okplay.util.UploadStatusNotification
import com.selnevel.okplay.util.canDelete
import com.selnevel.okplay.util.getUploadQueueItem
import com.selnevel.okplay.util.isItemQueued
import com.selnevel.okplay.util.mainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * type selects the endpoint, grid span, entry point and placeholder. moduleId is read only for
 * Explore, momentId and sharedMoment only for Moment, and videoId only for Video. status is read
 * for Shared requests and the placeholder text, and exploreMoments, when given, becomes the
 * initial feed.
 */
class MomentsDataSource(
    val type: MomentsDataSourceType,
    val status: ShareStatus = ShareStatus.DEFAULT,
    private val moduleId: String? = null,
    private val momentId: String? = null,
    exploreMoments: MomentsFeed? = null,
    private val sharedMoment: Boolean = false,
    private val videoId: String? = null
) : NotificationListener {
    /**
     * Stored only for callers; nothing in this class reads it.
     */
    private var activeIndex: Int? = null
    /**
     * Guards fetch and fetchNextIfNeeded against overlapping requests. It is set before a request
     * and cleared in handleResponse, in reset, or when fetchNextIfNeeded finds no next link.
     */
    private var isFetchingData = false
    /**
     * Becomes true once handleResponse has applied a response; a feed passed in as exploreMoments
     * leaves it false.
     */
    private var didFetchData = false

    /**
     * Assigning a whole feed notifies listeners with DidUpdateData, but changing its items in
     * place does not, so the item edits below call notifyChange themselves.
     */
    private var momentsFeed: MomentsFeed? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * Page size sent as the limit query by fetch and used as the default of fetchNextIfNeeded.
     */
    private val limit = 24
    var notifier = Notifier<MomentsDataSourceNotification>()

    /**
     * Grid column count: Profile and Public are always 3, Watch is 2 on phones and 3 on tablets,
     * and every other type is 3 on phones and 4 on tablets.
     */
    val watchCellSpan: Int
        get() {
            return when (type) {
                MomentsDataSourceType.Profile -> 3
                MomentsDataSourceType.Watch -> if (NavigationManager.isTablet) 3 else 2
                MomentsDataSourceType.Public -> 3
                else -> if (NavigationManager.isTablet) 4 else 3
            }
        }

    fun getActiveIndex(): Int? {
        return activeIndex
    }

    fun setActiveIndex(value: Int?) {
        activeIndex = value
    }

    fun isFetchingData(): Boolean {
        return isFetchingData
    }

    fun setFetchingData(value: Boolean) {
        isFetchingData = value
    }

    fun getDidFetchData(): Boolean {
        return didFetchData
    }

    fun setDidFetchData(value: Boolean) {
        didFetchData = value
    }

    // Only notifies when the set of queued moment ids changes
    private var queuedMoments: List<Moment> = listOf()
        set(value) {
            // Ids are compared as ordered lists, so reordering the same moments counts as a
            // change, while edits to other fields under the same ids send nothing.
            val current = field.map { it.id }
            val new = value.map { it.id }
            field = value
            if (current != new) notifyChange()
        }

    /**
     * Queued uploads are read before the listeners are registered. exploreMoments goes through the
     * momentsFeed setter and fires DidUpdateData, yet didFetchData stays false.
     */
    init {
        updateQueuedMoments()
        setupListeners()
        exploreMoments?.let { momentsFeed = it }
    }

    /**
     * Video lists map to the DeepLink entry point; Profile, Public, Shared and the other types
     * fall back to Watch.
     */
    val entryPoint: EventsManager.EntryPoint
        get() {
            return when (type) {
                MomentsDataSourceType.Watch -> EventsManager.EntryPoint.Watch
                MomentsDataSourceType.Explore -> EventsManager.EntryPoint.Explore
                MomentsDataSourceType.Video -> EventsManager.EntryPoint.DeepLink
                else -> EventsManager.EntryPoint.Watch
            }
        }

    val moments: List<Moment>
        get() = momentsFeed?.items.orEmpty()

    private fun updateQueuedMoments() {
        // With no session or no upload queue manager, the queued list becomes empty.
        queuedMoments = UserSessionManager.userSession?.uploadQueueManager?.getQueuedMoments().orEmpty()
    }

    val mergedMoments: List<Moment>
        get() {
            val moments = moments.toMutableList()

            // Only Profile lists show queued uploads. Each one is inserted at index 0 in turn, so
            // queued [a, b] ends up as [b, a, feed items].
            if (type == MomentsDataSourceType.Profile) {
                queuedMoments.forEach { moments.add(0, it) }
            }

            // distinctBy keeps the first item per id, so a queued moment shadows a feed moment
            // with the same id, and moments with a null id collapse into one.
            return moments.distinctBy { it.id }
        }

    /**
     * For Profile, pending uploads alone keep the list from being empty.
     */
    val isEmpty: Boolean
        get() = mergedMoments.isNullOrEmpty()

    val isExplore: Boolean
        get() = type == MomentsDataSourceType.Explore

    val isProfileMoment: Boolean
        get() = type == MomentsDataSourceType.Profile || type == MomentsDataSourceType.Public

    val isInboxMoment: Boolean
        get() = type == MomentsDataSourceType.Inbox

    val isWatch: Boolean
        get() = type == MomentsDataSourceType.Watch

    val hasNext: Boolean
        get() {
            // True only while the last applied feed carries a next link; single-moment feeds built
            // for Video and Moment are not given one here.
            return momentsFeed?.links?.next != null
        }

    val hasSpotlight: Boolean
        get() {
            // Only Explore lists have a spotlight, and only when the first moment's module has a
            // non-empty trailer URL.
            if (type == MomentsDataSourceType.Explore && moments.firstOrNull()?.module?.trailerUrl.isNullOrEmpty().not()) {
                return true
            }
            return false
        }

    /**
     * Taken from the first moment, so it is null for an empty feed.
     */
    val module: Item?
        get() = moments.firstOrNull()?.module

    /**
     * Registers the listeners again and clears the feed, which sends DidUpdateData with an empty
     * list before any refetch.
     */
    fun reset() {
        setupListeners()
        momentsFeed = null
        didFetchData = false
        isFetchingData = false
    }

    /**
     * Profile lists also follow the upload queue; every type follows the documents cache, which
     * carries share status changes.
     */
    private fun setupListeners() {
        if (type == MomentsDataSourceType.Profile) {
            UserSessionManager.userSession?.uploadQueueManager?.notifier?.addListener(this)
        }

        UserSessionManager.userSession?.documentsCache?.notifier?.addListener(this)
    }

    override fun handleNotification(notification: Notification) {
        // Copies share status and privacy onto every feed item with the same id. The items are
        // changed in place, so no DidUpdateData is sent.
        if (notification is MomentShareStatusNotification) {
            notification.moment?.let { moment ->
                momentsFeed?.items?.filter { it.id == moment.id }?.forEach { item ->
                    item.shareStatus = moment.shareStatus
                    item.private = moment.private
                }
            }
        }

        if (notification is UploadStatusNotification) {
            // Queue additions and deletions only refresh queuedMoments, while a finished upload
            // refetches the whole list unless a moments popup is open.
            if (notification.status.isItemQueued() || notification.status == UploadQueueItemStatus.DELETED) {
                updateQueuedMoments()
            } else if (notification.status == UploadQueueItemStatus.FINISHED) {
                if (NavigationManager.momentsPopup == null) fetch()
            }
        }
    }

    val placeholder: String
        get() {
            // Only Shared lists vary the empty text by status: SUBMITTED and APPROVED have their
            // own strings, and every other case uses the generic one.
            return when (type) {
                MomentsDataSourceType.Shared -> {
                    when (status) {
                        ShareStatus.SUBMITTED -> ResourceUtil.getString(R.string.moments_empty_in_review)
                        ShareStatus.APPROVED -> ResourceUtil.getString(R.string.moments_empty_approved)
                        else -> ResourceUtil.getString(R.string.moments_empty)
                    }
                }
                else -> ResourceUtil.getString(R.string.moments_empty)
            }
        }

    private fun notifyChange() {
        notifier.notify(MomentsDataSourceNotification(MomentsDataSourceStatus.DidUpdateData))
    }

    private fun notifyRequestFailed() {
        notifier.notify(MomentsDataSourceNotification(MomentsDataSourceStatus.RequestFailed))
    }

    fun fetch() {
        // Returns at once while any fetch or next-page load is running, so a second call is
        // dropped, not queued.
        if (isFetchingData) return

        isFetchingData = true
        val endpoint: EndPoint

        when (type) {
            MomentsDataSourceType.Video -> {
                endpoint = EndPoint.Video
                // The video id is the only path parameter of the request.
                val pathParams = videoId?.let { listOf(it) }
                try {
                    val request = Request.Builder()
                        .method(endpoint.method.name, endpoint.requestBody(null))
                        .url(endpoint.url(pathParams, null))
                        .build()
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // The unreachable popup is shown only when the device is online, so an
                            // offline failure just reports RequestFailed.
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                            notifyRequestFailed()
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                // Error responses have their message parsed and then count as a
                                // failed request.
                                if (!response.isSuccessful) {
                                    OKApi.parseErrorMessage(response)
                                    notifyRequestFailed()
                                    return
                                }
                                val body = response.body
                                if (body == null) {
                                    notifyRequestFailed()
                                    return
                                }
                                // Any usable response dismisses a previously shown unreachable
                                // popup.
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                // The body is parsed leniently as one Moment; a parse that yields
                                // null counts as a failure.
                                val moment = MoshiInstance().adapter(Moment::class.java).lenient().fromJsonOrNull(body)
                                if (moment == null) {
                                    notifyRequestFailed()
                                    return
                                }
                                // Wraps the single moment in a one-item feed with count 1 so it
                                // follows the same path as a list response.
                                handleResponse(MomentsFeed(listOf(moment), null, 1))
                            }
                        }
                    })
                } catch (e: Exception) {
                    notifyRequestFailed()
                    Timber.e(e)
                }
            }
            MomentsDataSourceType.Moment -> {
                // sharedMoment only chooses between the two single-moment endpoints; the path
                // parameter is momentId either way.
                endpoint = if (sharedMoment) EndPoint.SharedMoment else EndPoint.Moment
                val pathParams = momentId?.let { listOf(it) }
                try {
                    val request = Request.Builder()
                        .method(endpoint.method.name, endpoint.requestBody(null))
                        .url(endpoint.url(pathParams, null))
                        .build()
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                            notifyRequestFailed()
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                if (!response.isSuccessful) {
                                    OKApi.parseErrorMessage(response)
                                    notifyRequestFailed()
                                    return
                                }
                                val body = response.body
                                if (body == null) {
                                    notifyRequestFailed()
                                    return
                                }
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                val moment = MoshiInstance().adapter(Moment::class.java).lenient().fromJsonOrNull(body)
                                if (moment == null) {
                                    notifyRequestFailed()
                                    return
                                }
                                handleResponse(MomentsFeed(listOf(moment), null, 1))
                            }
                        }
                    })
                } catch (e: Exception) {
                    notifyRequestFailed()
                    Timber.e(e)
                }
            }
            else -> {
                var endpointTarget: String? = null
                val queryParams = mutableMapOf<String, String>()

                // Every list request asks for newest first with a page of limit items, for example
                // sort=desc&limit=24.
                queryParams["sort"] = "desc"
                queryParams["limit"] = limit.toString()
                // childId is sent only when the session has a selected child with an id.
                UserSessionManager.userSession?.selectedChild?.id?.let { queryParams["childId"] = it }

                endpoint = when (type) {
                    MomentsDataSourceType.Watch -> {
                        EndPoint.Watch
                    }
                    MomentsDataSourceType.Explore -> {
                        // Explore is the only list type with a path parameter, the module id.
                        endpointTarget = moduleId
                        EndPoint.ModuleExplore
                    }
                    MomentsDataSourceType.Shared -> {
                        // The enum name is lowercased, so SUBMITTED is sent as status=submitted.
                        queryParams["status"] = status.name.lowercase()
                        EndPoint.SharedMoments
                    }
                    else -> {
                        // Profile, Public, Inbox and any other remaining type share the plain
                        // moments endpoint.
                        EndPoint.Moments
                    }
                }

                val pathParams = endpointTarget?.let { listOf(it) }
                try {
                    val request = Request.Builder()
                        .method(endpoint.method.name, endpoint.requestBody(null))
                        .url(endpoint.url(pathParams, queryParams))
                        .build()
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                            notifyRequestFailed()
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                if (!response.isSuccessful) {
                                    OKApi.parseErrorMessage(response)
                                    notifyRequestFailed()
                                    return
                                }
                                val body = response.body
                                if (body == null) {
                                    notifyRequestFailed()
                                    return
                                }
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                val momentsFeed = MoshiInstance().adapter(MomentsFeed::class.java).lenient().fromJsonOrNull(body)
                                if (momentsFeed == null) {
                                    notifyRequestFailed()
                                    return
                                }

                                // A first page replaces whatever feed was there before.
                                handleResponse(momentsFeed)
                            }
                        }
                    })
                } catch (e: Exception) {
                    notifyRequestFailed()
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Loads the page behind the current feed's next link and appends it; limit overrides the page
     * size written into that link.
     */
    fun fetchNextIfNeeded(limit: Int = this.limit) {
        if (isFetchingData) return

        isFetchingData = true
        // The next link's href is used as the request target itself.
        val next = momentsFeed?.links?.next?.href
        if (next == null) {
            // Reassigning the same feed fires the setter, so listeners still get DidUpdateData
            // when there is no next page.
            momentsFeed = momentsFeed
            isFetchingData = false
            return
        }

        // The next link carries its own page size; rewrite it to the requested limit
        var queryParams: Map<String, String>? = mapOf("limit" to limit.toString())
        // Rewrites every limit value in the link. With limit 1, "moments?limit=24&sort=desc"
        // becomes "moments?limit=1&sort=desc", and a link without a limit is left unchanged.
        val endpointTarget = Regex("limit=[0-9]+").replace(next, "limit=$limit")
        // Regex.matches tests the whole string. A full link that contains limit=24 among other
        // text does not match, so queryParams becomes null and only the rewritten link carries the
        // limit.
        if (!Regex("limit=[0-9]+").matches(next)) {
            queryParams = null
        }

        // The rewritten link is passed as the single path parameter of the generic GET endpoint.
        val endpoint = EndPoint.Get
        try {
            val request = Request.Builder()
                .method(endpoint.method.name, endpoint.requestBody(null))
                .url(endpoint.url(listOf(endpointTarget), queryParams))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    notifyRequestFailed()
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            notifyRequestFailed()
                            return
                        }
                        val body = response.body
                        if (body == null) {
                            notifyRequestFailed()
                            return
                        }
                        NavigationManager.apiNotReachablePopup?.hidePopup()
                        val momentsFeed = MoshiInstance().adapter(MomentsFeed::class.java).lenient().fromJsonOrNull(body)
                        if (momentsFeed == null) {
                            notifyRequestFailed()
                            return
                        }

                        // append = true keeps the items already shown and adds this page after
                        // them.
                        handleResponse(momentsFeed, true)
                    }
                }
            })
        } catch (e: Exception) {
            notifyRequestFailed()
            Timber.e(e)
        }
    }

    /**
     * Runs on the main scope, so feed assignment, flag updates and listener calls happen there and
     * not on the network thread.
     */
    private fun handleResponse(momentsFeed: MomentsFeed, append: Boolean = false) {
        mainScope.launch {
            // Each fetched moment is announced through the documents cache. This source listens
            // there too, so matching items in the old feed get the new share status before it is
            // replaced.
            momentsFeed.items?.orEmpty()?.forEach { moment ->
                UserSessionManager.userSession?.documentsCache?.notifier?.notify(MomentShareStatusNotification(moment))
            }

            // For submitted Shared lists, the feed's count becomes the number of moments waiting
            // for parental review.
            if (type == MomentsDataSourceType.Shared && status == ShareStatus.SUBMITTED) {
                UserSessionManager.userSession?.documentsCache?.inParentalReview = momentsFeed.count
            }

            // The older items come first: old [a, b] plus new [c] gives [a, b, c]. The new feed's
            // links and count are kept, so the next link moves forward.
            if (append) momentsFeed.items = this@MomentsDataSource.momentsFeed?.items.orEmpty() + momentsFeed.items
            this@MomentsDataSource.momentsFeed = momentsFeed
            // Both flags are set after the feed is assigned, so a listener reacting to
            // DidUpdateData still sees isFetchingData as true.
            isFetchingData = false
            didFetchData = true
        }
    }

    /**
     * Drops the moment from the list at once, then removes it from the upload queue or deletes it
     * on the server; any exception is only logged.
     */
    fun removeMoment(moment: Moment) {
        try {
            // Moments that cannot be deleted are left untouched.
            if (!moment.canDelete) return
            // Returns when no feed is loaded, even if the moment is only a queued upload.
            val items = momentsFeed?.items ?: return

            // Replacing items does not fire the momentsFeed setter, hence the explicit
            // notifyChange below.
            momentsFeed?.items = items.filter { it.id != moment.id }
            queuedMoments = queuedMoments.filter { it.id != moment.id }
            notifyChange()

            val queueItem = moment.getUploadQueueItem()
            val queueManager = UserSessionManager.userSession?.uploadQueueManager
            // A moment still in the upload queue is removed through the queue manager, and no
            // server request is made.
            if (queueItem != null && queueManager != null) {
                queueManager.removeItem(queueItem)
            } else {
                val endpoint = EndPoint.MomentDelete
                val pathParams = moment.id?.let { listOf(it) }
                try {
                    val request = Request.Builder()
                        .method(endpoint.method.name, endpoint.requestBody(null))
                        .url(endpoint.url(pathParams, null))
                        .build()
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                        // On failure nothing is reported back, and the moment stays removed from
                        // the local list.
                        override fun onFailure(call: Call, e: IOException) {
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                if (!response.isSuccessful) {
                                    OKApi.parseErrorMessage(response)
                                    return
                                }
                                if (response.body == null) return
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                // After the server confirms, the moment is also dropped from the
                                // session's documents cache.
                                UserSessionManager.userSession?.documentsCache?.deleteMoment(moment.id)
                            }
                        }
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                }
                // Runs right after the delete is enqueued, without waiting for its answer. It asks
                // for one item from the next page to fill the gap and does nothing if a fetch is
                // running.
                fetchNextIfNeeded(1)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Approves the moment on the server and, on success, removes it from this list. callback
     * reports the outcome exactly once per call.
     */
    fun parentalMomentApproval(moment: Moment, callback: (success: Boolean) -> (Unit)) {
        val endpoint = EndPoint.ApproveMoment
        val pathParams = moment.id?.let { listOf(it) }
        try {
            val request = Request.Builder()
                .method(endpoint.method.name, endpoint.requestBody(null))
                .url(endpoint.url(pathParams, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    // Failure callbacks run directly on the network callback thread, not on the
                    // main scope.
                    callback(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            callback(false)
                            return
                        }
                        if (response.body == null) {
                            callback(false)
                            return
                        }
                        NavigationManager.apiNotReachablePopup?.hidePopup()

                        // The approved moment leaves this list and the session is told that the
                        // watch feed changed. The callback runs on the main scope.
                        mainScope.launch {
                            // Uses the current moments, so any items added since the request
                            // started are kept.
                            momentsFeed?.items = moments.filter { it.id != moment.id }
                            notifyChange()

                            UserSessionManager.userSession?.notify(ObserveKey.WatchFeedUpdate)
                            callback(true)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            callback(false)
            Timber.e(e)
        }
    }

    /**
     * Follows the same flow as parentalMomentApproval, with the reject endpoint: failures call
     * back false from the network thread, and success removes the moment on the main scope.
     */
    fun parentalMomentRejection(moment: Moment, callback: (success: Boolean) -> (Unit)) {
        val endpoint = EndPoint.RejectMoment
        val pathParams = moment.id?.let { listOf(it) }
        try {
            val request = Request.Builder()
                .method(endpoint.method.name, endpoint.requestBody(null))
                .url(endpoint.url(pathParams, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    callback(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            callback(false)
                            return
                        }
                        if (response.body == null) {
                            callback(false)
                            return
                        }
                        NavigationManager.apiNotReachablePopup?.hidePopup()

                        mainScope.launch {
                            momentsFeed?.items = moments.filter { it.id != moment.id }
                            notifyChange()

                            UserSessionManager.userSession?.notify(ObserveKey.WatchFeedUpdate)
                            callback(true)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            callback(false)
            Timber.e(e)
        }
    }
}
