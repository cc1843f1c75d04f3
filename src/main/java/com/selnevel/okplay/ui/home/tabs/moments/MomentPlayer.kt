/*
 * Base for moment playback. Subclasses supply the controls, the duration and the asset type, and
 * override didFinishDownloading to start playback. playMoment stores the moment and hides the
 * frame. It then either proceeds at once when a stream URL exists, or registers as a download
 * listener and queues the asset download. handleNotification forwards download progress to the
 * delegate and calls didFinishDownloading when the matching download finishes. stop cancels that
 * download and unregisters the listener.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.view.View
import android.widget.FrameLayout

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener

import java.lang.ref.WeakReference

abstract class MomentPlayer: NotificationListener {
    var entryPoint: EventsManager.EntryPoint? = null
    var moment: Moment? = null
    var frameLayout: FrameLayout? = null
    /**
     * Held weakly so the player does not keep the delegate alive; calls go through get() and are
     * skipped once it is collected.
     */
    var delegate: WeakReference<MomentPlayerDelegate>? = null

    // Abstract
    abstract fun resume()
    abstract fun pause()
    abstract fun seekLeft(segments: List<Float>)
    abstract fun seekRight(segments: List<Float>)
    abstract fun seekTo(chapter: Int)
    abstract fun getProgress(): Float
    abstract fun getDurationMs(): Float
    abstract fun getAssetType(): MomentAssetType

    /**
     * Prepends 0 so the list starts at the clip start, for example [5, 10] becomes [0, 5, 10].
     */
    val timestamps: List<Float>?
        get() = moment?.timestamps?.let { timestamp -> listOf(0f) + timestamp }

    /**
     * Only stores the frame and the delegate; subclasses do the playback.
     */
    open fun play(path: String, module: Item?, frameLayout: FrameLayout?, delegate: MomentPlayerDelegate?) {
        this.frameLayout = frameLayout
        this.delegate = WeakReference(delegate)
    }

    open fun playMoment(moment: Moment, frameLayout: FrameLayout?, delegate: MomentPlayerDelegate?, entryPoint: EventsManager.EntryPoint?) {
        this.moment = moment
        this.frameLayout = frameLayout
        this.delegate = WeakReference(delegate)
        this.entryPoint = entryPoint

        frameLayout?.visibility = View.INVISIBLE

        if (moment.streamUrl != null) {
            didFinishDownloading()
        } else {
            // The listener is registered before the download is queued, so status notifications
            // posted by the download are received.
            UserSessionManager.userSession?.downloadQueueManager?.notifier?.addListener(this)

            UserSessionManager.userSession?.downloadQueueManager?.download(moment, getAssetType())
        }
    }

    override fun handleNotification(notification: Notification) {
        when (notification) {
            is DownloadStatusNotification -> {
                // The listener hears every download, so only notifications matching both this
                // moment's id and this player's asset type are acted on.
                if (notification.momentId == this.moment?.id &&
                    notification.assetType == this.getAssetType()) {
                    when (notification.status) {
                        DownloadQueueItemStatus.DOWNLOADING -> {
                            delegate?.get()?.playerStateChanged(PlayerState.Downloading, notification.progress)
                        }
                        DownloadQueueItemStatus.FINISHED -> {
                            didFinishDownloading()
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
    }

    open fun didFinishDownloading() {}

    /**
     * forced is not read here; it is passed on to overrides.
     */
    open fun stop(forced: Boolean = false) {
        this.frameLayout?.visibility = View.INVISIBLE

        this.moment?.id?.let { momentId ->
            UserSessionManager.userSession?.downloadQueueManager?.cancel(momentId = momentId, assetType = this.getAssetType())
        }

        UserSessionManager.userSession?.downloadQueueManager?.notifier?.removeListener(this)
    }

    open fun cleanUp() {
        this.frameLayout = null

        // frameLayout is cleared first, so stop finds no frame to hide and only cancels the
        // download and unregisters.
        stop(true)
    }
}
