/*
 * Binds one moment to a grid cell: a thumbnail read from a local file, the child's avatar, a
 * badge, and click handlers that open popups. While the cell is attached it listens for download
 * notifications, so a thumbnail that finishes downloading redraws the cell. `bind` sets the
 * moment, `onAttach` registers the listener and requests that moment's thumbnail, and `onDetach`
 * removes the listener and cancels the request. Notifications are matched to the cell by moment
 * id.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.databinding.SectionMomentItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.file
import com.selnevel.okplay.util.getModule
import com.selnevel.okplay.util.isLowRamDevice
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class MomentViewHolder(
    private val binding: SectionMomentItemBinding,
    private val dataSource: MomentsDataSource
) : RecyclerView.ViewHolder(binding.root), NotificationListener {
    /**
     * Null for an empty cell; its id is compared against incoming download notifications.
     */
    private var moment: Moment? = null


    override fun handleNotification(notification: Notification) {
        when (notification) {
            is DownloadStatusNotification -> {
                // A recycled holder now bound to another moment ignores events for the moment it
                // showed before.
                if (notification.momentId == moment?.id) {
                    when (notification.assetType) {
                        MomentAssetType.THUMBNAIL -> {
                            // Only a finished thumbnail reloads the image; other statuses and
                            // asset types leave the cell unchanged.
                            if (notification.status == DownloadQueueItemStatus.FINISHED) {
                                setImage()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Clears the image when there is no file or it is not on disk yet, so a recycled cell never
     * keeps the previous moment's picture.
     */
    private fun setImage() {
        val file = moment?.file(MomentAssetType.THUMBNAIL)
        if (file != null) {
            if (file.exists()) {
                var watchSpan = dataSource.watchCellSpan
                if (OkPlayApplication.applicationContext().isLowRamDevice()) {
                    // On low-RAM devices the span passed to the size calculation is doubled, for
                    // example 3 becomes 6; the memory cache is skipped either way.
                    watchSpan *= 2
                }
                binding.momentImageView.load(file, override = ImageSize.Portrait.size(watchSpan), noMemoryCache = true)
            } else {
                binding.momentImageView.setImageDrawable(null)
            }
        } else {
            binding.momentImageView.setImageDrawable(null)
        }
    }

    /**
     * Starts the thumbnail download and listens for its status while attached. The download is
     * cancelled by id on detach, and that id may be null.
     */
    fun onAttach() {
        UserSessionManager.userSession?.downloadQueueManager?.notifier?.addListener(this)
        this.moment?.let {
            UserSessionManager.userSession?.downloadQueueManager?.downloadThumbnail(it)
        }
    }

    fun onDetach() {
        UserSessionManager.userSession?.downloadQueueManager?.notifier?.removeListener(this)
        UserSessionManager.userSession?.downloadQueueManager?.cancelThumbnailDownload(moment?.id)
    }

    /**
     * Read inside the click handler, so a tap uses the position from the latest bind.
     */
    private var pos: Int = 0
    fun bind(moment: Moment?, position: Int) {
        this.pos = position
        this.moment = moment
        // An empty cell hides the avatar and badge and clears the image; click listeners from an
        // earlier bind stay attached but stop at the null check on the field.
        if (moment == null) {
            binding.momentChildImageView.setVisible(false)
            binding.itemBadge.setVisible(false)
            setImage()
            return
        }
        setImage()
        // The avatar is shown only when the data source is not a profile, at a square size based
        // on three times the cell span.
        if (!dataSource.isProfileMoment) {
            binding.momentChildImageView.setVisible(true)
            binding.momentChildImageView.load(
                moment.child?.avatarUrl, true, override = ImageSize.Square.size(dataSource.watchCellSpan * 3)
            )
        } else {
            binding.momentChildImageView.setVisible(false)
        }
        binding.itemCardView.setOnSingleClickListener {
            // The lambda's own `moment` comes from the bind that created it; the field check stops
            // taps once the cell has been emptied.
            if (this.moment == null) return@setOnSingleClickListener
            // The active index is set first so the popup opens on the tapped moment; the popup
            // opens inside the `getModule` callback.
            dataSource.setActiveIndex(pos)
            moment.getModule {
                NavigationManager.presentMomentsPopup(dataSource)
            }
        }
        if (dataSource.isExplore) {
            binding.momentChildImageView.setOnSingleClickListener {
                // The profile opens only for a child other than the session's selected child.
                if (UserSessionManager.userSession?.selectedChild?.id != moment.child?.id) {
                    moment.child?.let { child ->
                        NavigationManager.presentUserProfilePopup(child)
                    }
                }
            }
        }
        // Badge priority: the moment's own badge in explore, then the "new" label when its id is
        // in the new-moments set, otherwise hidden.
        if (moment.badge != null && dataSource.isExplore) {
            binding.itemBadge.visibility = View.VISIBLE
            binding.itemBadge.text = moment.badge
        } else if (isNew(moment)) {
            binding.itemBadge.visibility = View.VISIBLE
            binding.itemBadge.text = ResourceUtil.getString(R.string._new)
        } else {
            binding.itemBadge.visibility = View.GONE
        }
    }

    private fun isNew(moment: Moment): Boolean {
        // Without a session or preferences the moment is not treated as new.
        return UserSessionManager.userSession?.sharedUserPreferences?.newMoments?.contains(moment.id) ?: false
    }
}
