/*
 * Holds one moment for a list item and derives what the item shows from it: ownership, upload
 * state from the upload queue entry, share status, progress-bar segment ends, title, subtitle and
 * caption. Every display value is computed on each read from the current moment and durationMs, so
 * setting those first changes all the getters. editMomentShareStatus sends the endpoint's request
 * asynchronously. On success it moves the moment to its next share state, reports through the
 * callback and posts a share status notification on the session's document cache notifier.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import androidx.lifecycle.ViewModel

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.ShareStatus
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.MomentShareStatusNotification
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.UploadQueueItemStatus
import com.selnevel.okplay.util.getUploadQueueItem

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class MomentItemViewModel : ViewModel() {
    var position: Int? = null
    var momentPlayer: MomentPlayer? = null

    var isExploreMoment: Boolean = false
    var moment: Moment? = null
    var captionCollapsed: Boolean = false
    var durationMs: Float? = null

    /**
     * When neither a session user id nor a moment user id is available, both sides are null and
     * this reads true.
     */
    val isMyMoment: Boolean
        get() = UserSessionManager.userSession?.user?.id == moment?.user?.id

    /**
     * A failed upload still counts as in progress, so uploadFailed is a subset of this; no queue
     * entry or any other status gives false.
     */
    val uploadInProgress: Boolean
        get() = when (moment?.getUploadQueueItem()?.status) {
            UploadQueueItemStatus.PENDING -> true
            UploadQueueItemStatus.PREPARED -> true
            UploadQueueItemStatus.PREPARING -> true
            UploadQueueItemStatus.FAILED -> true
            UploadQueueItemStatus.UPLOADING -> true
            else -> false
        }

    val uploadFailed: Boolean
        get() = when (moment?.getUploadQueueItem()?.status) {
            UploadQueueItemStatus.FAILED -> true
            else -> false
        }

    /**
     * Falls back to DEFAULT when the moment or its status is absent; editMomentShareStatus
     * branches on the same fallback.
     */
    val activeShareStatus: ShareStatus
        get() = ( moment?.shareableStatus ) ?: ShareStatus.DEFAULT

    fun setMomentData(momentData: Moment) {
        this.moment = momentData
    }

    /**
     * Turns each timestamp, read as seconds, into a fraction of the clip by dividing by the
     * duration in seconds. For example, durationMs 20000 and timestamps [0, 5, 10] give 0
     * (dropped), 0.25 and 0.5, then 1 is appended, giving [0.25, 0.5, 1]. Without a duration or
     * timestamps the whole clip is the single segment [1].
     */
    val segments: List<Float>
        get() {
            var segments = ArrayList<Float>()
            durationMs?.let { durationMs ->
                moment?.timestamps?.let { timestamps ->
                    for (timestamp in timestamps) {
                        val segment = timestamp / ( durationMs / 1000 )
                        // A zero fraction is the clip start and marks no segment end.
                        if (segment != 0f) {
                            segments.add(segment)
                        }
                    }

                    // The last segment must end at the clip end; the check is exact, so a value
                    // such as 0.9999 still gets 1 appended.
                    if (!segments.contains(1f)) {
                        segments.add(1f)
                    }

                    return segments
                }
            }

            return listOf(1f)
        }

    /**
     * Spotlight moments use their own title or the spotlight string. Other moments use the module
     * title, else the "by" string with the child's name, which is empty when there is no child.
     */
    val title: String
        get() {
            moment?.let {
                if (it.isSpotlight) {
                    return it.title ?: ResourceUtil.getString(R.string.spotlight)
                }
            }

            return moment?.module?.title ?: ResourceUtil.getString(R.string.by, moment?.child?.name ?: "")
        }

    /**
     * Parts are joined with " · ". The by-line is added only when a module title exists, because
     * without one the title already uses that by-line. Spotlight moments show only the app name.
     */
    val subtitle: String
        get() {
            var subtitle = ArrayList<String>()

            if (moment?.isSpotlight == true) {
                subtitle.add(ResourceUtil.getString(R.string.app_name))
            } else {
                moment?.module?.title?.let {
                    subtitle.add(ResourceUtil.getString(R.string.by, moment?.child?.name ?: "") )
                }

                moment?.relativeTimeStamp?.let { subtitle.add(it.toString()) }
            }

            return subtitle.joinToString(separator = " · ")
        }

    /**
     * Wraps a non-empty description in curly quotes, followed by " - " and the author's name. An
     * empty or missing description gives "".
     */
    val caption: String
        get() {
            return moment?.description?.takeIf { it.isNotEmpty() }?.let {
                var caption = moment?.description

                caption = "“$caption”" + " - " + moment?.user?.name + ""

                return caption

            } ?: ""
        }

    /**
     * The moment id is the only URL input. With no moment, nothing is sent and the callback is
     * never invoked. The callback runs on OkHttp's callback thread, not the main thread.
     */
    fun editMomentShareStatus(endPoint: EndPoint, callback: (Boolean) -> Unit) {
        try {
            moment?.let { moment ->
                val inputs = moment.id?.let { listOf(it) }

                try {
                    val request = Request.Builder()
                        .url(endPoint.url(inputs, null))
                        .method(endPoint.method.name, endPoint.requestBody(null))

                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request.build()), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // The unreachable popup is shown only when the device is online, so a
                            // plain loss of connectivity does not trigger it.
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                            callback.invoke(false)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                // On a non-success status the error body is parsed and false is
                                // reported, and the moment is left unchanged.
                                if (!response.isSuccessful) {
                                    OKApi.parseErrorMessage(response)

                                    callback.invoke(false)
                                    return
                                }

                                val body = response.body ?: run {
                                    callback.invoke(false)
                                    return
                                }

                                // Any successful response with a body hides an unreachable popup
                                // that an earlier failure left showing.
                                NavigationManager.apiNotReachablePopup?.hidePopup()

                                val dataClass = Void::class.java
                                // A Void response has no payload to parse
                                if (dataClass != Void::class.java) {
                                    val data: Void? = MoshiInstance().adapter(dataClass).lenient().fromJson(body.string())
                                }

                                // DEFAULT and REJECTED become SUBMITTED, and SUBMITTED becomes
                                // REJECTED. PUBLIC sets private on, and PRIVATE sets it off. Any
                                // other status leaves the moment unchanged and invokes no
                                // callback, yet the notification below is still posted.
                                when (moment.shareableStatus ?: ShareStatus.DEFAULT) {
                                    ShareStatus.DEFAULT -> {
                                        moment.shareStatus = ShareStatus.SUBMITTED
                                        callback.invoke(true)
                                    }
                                    ShareStatus.SUBMITTED -> {
                                        moment.shareStatus = ShareStatus.REJECTED
                                        callback.invoke(true)
                                    }
                                    ShareStatus.REJECTED -> {
                                        moment.shareStatus = ShareStatus.SUBMITTED
                                        callback.invoke(true)
                                    }
                                    ShareStatus.PUBLIC -> {
                                        moment.private = true
                                        callback.invoke(true)
                                    }
                                    ShareStatus.PRIVATE -> {
                                        moment.private = false
                                        callback.invoke(true)
                                    }
                                    else -> Unit
                                }

                                // Posted after the local update, so listeners read the new share
                                // state from the moment.
                                UserSessionManager.userSession?.documentsCache?.notifier?.notify(
                                    MomentShareStatusNotification(moment)
                                )
                            }
                        }
                    })
                } catch (error: Exception) {
                    // A failure while building or enqueueing the request reports false and is
                    // logged.
                    callback.invoke(false)
                    Timber.e(error)
                }
            }
        } catch (error: Exception) {
            Timber.e(error)
        }
    }
}
