/*
 * Draws one regular explore card: a moment's portrait thumbnail plus its child's avatar, sized so
 * a fractional number of cards spans the screen. bind stores the moment, queues its image
 * download, loads the thumbnail file if present and builds a MomentsDataSource over the
 * non-spotlight moments. The holder subscribes to download notifications when created, so a
 * finished thumbnail download for the current moment reloads the image. Tapping the card opens the
 * moments popup at this card's index among non-spotlight items.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentRatio
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.moment.MomentsFeed
import com.selnevel.okplay.databinding.SectionExploreItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceType
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.dpToPx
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
import kotlin.math.ceil

class ExploreMomentViewHolder(private val binding: SectionExploreItemBinding) :
    RecyclerView.ViewHolder(binding.root), NotificationListener {

    /**
     * Matched against notification ids and read by setImage; null after bindEmptyMoment.
     */
    private var moment: Moment? = null
    /**
     * Set only when bind receives a list; card taps do nothing while it is null.
     */
    private var dataSource: MomentsDataSource? = null

    init {
        // Runs before the properties below are declared, which works because they are computed
        // getters with no stored fields; the width is set once per holder.
        binding.root.layoutParams.apply {
            width = contentWidth
            binding.root.layoutParams = this
        }

        // Portrait ratio makes the card height follow the width set above.
        binding.itemCardView.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = ContentRatio.Portrait.value
            }
        }

        // Registered for the holder's whole life; with no session nothing is registered and
        // finished downloads never refresh the image.
        UserSessionManager.userSession?.downloadQueueManager?.notifier?.addListener(this)
    }

    /**
     * Fractional count of cards that fill the usable width.
     */
    private val spanCount: Float get() = if (NavigationManager.isTablet) 4.2f else 3.5f
    private val sideMargin: Int get() = (if (NavigationManager.isTablet) 66 else 0).dpToPx()

    /**
     * Example on a phone 1080 px wide with section margins of 16 and 16 px: (1080 - 0 - 32) / 3.5
     * = 299.4, truncated to 299 px.
     */
    private val contentWidth: Int
        get() =
            ((NavigationManager.screenSize.x - sideMargin - (ResourceUtil.getDimension(R.dimen.section_margin).toInt() + ResourceUtil.getDimension(R.dimen.section_right_margin).toInt())) / spanCount).toInt()

    // Each spotlight entry before this item shifts the adapter position by one
    private fun itemPosition(exploreData: List<Moment>?): Int {
        // Example: position 4 with one spotlight at index 0 gives 4 - 1 = 3, the card's index in
        // the filtered list; at NO_POSITION (-1) nothing precedes it and -1 results.
        val position = bindingAdapterPosition
        val spotlightsBefore = exploreData?.filterIndexed { index, item ->
            index < position && item.type == ContentType.Spotlight
        }?.size ?: 0
        return position - spotlightsBefore
    }

    override fun handleNotification(notification: Notification) {
        when (notification) {
            is DownloadStatusNotification -> {
                // Notifications for other moments are ignored.
                if (notification.momentId != moment?.id) return
                when (notification.assetType) {
                    MomentAssetType.THUMBNAIL -> {
                        // Only a finished thumbnail triggers a reload; other statuses and asset
                        // types are ignored.
                        if (notification.status == DownloadQueueItemStatus.FINISHED) {
                            setImage()
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private fun setImage() {
        moment?.let { currentMoment ->
            currentMoment.file(MomentAssetType.THUMBNAIL)?.let { imageFile ->
                var imageWidth = ceil(spanCount).toInt()
                if (OkPlayApplication.applicationContext().isLowRamDevice()) imageWidth *= 2
                // If no thumbnail file is returned nothing loads here, and the image can arrive
                // later through handleNotification.
                binding.momentImageView.load(
                    file = imageFile,
                    override = ImageSize.Portrait.size(imageWidth),
                    noMemoryCache = true
                )
            }
        }
    }

    /**
     * A placeholder card: no moment, no images, and a tap does nothing.
     */
    fun bindEmptyMoment() {
        this.moment = null
        this.dataSource = null
        binding.momentImageView.setImageDrawable(null)
        binding.momentChildImageView.setImageDrawable(null)
    }

    fun bind(moment: Moment, exploreData: List<Moment>? = null) {
        exploreData?.let { data ->
            val filteredMoments = data.filter {
                it.type != ContentType.Spotlight
            }
            this.dataSource = MomentsDataSource(
                type = MomentsDataSourceType.Explore,
                exploreMoments = MomentsFeed(
                    items = filteredMoments,
                    links = null,
                    count = filteredMoments.size
                )
            )
        }

        this.moment = moment

        // Queued before setImage so a missing thumbnail can be fetched; completion comes back
        // through handleNotification.
        UserSessionManager.userSession?.downloadQueueManager?.downloadImage(moment)

        setImage()

        val childImageWidth = ceil(spanCount).toInt()
        // Avatar comes from its URL at three times the span size, e.g. size(12) on a phone.
        binding.momentChildImageView.load(
            moment.child?.avatarUrl,
            true,
            override = ImageSize.Square.size(childImageWidth * 3)
        )
        binding.momentChildImageView.setOnSingleClickListener {
            // A profile popup opens only for a child other than the session's selected one.
            if (UserSessionManager.userSession?.selectedChild?.id != moment.child?.id) {
                moment.child?.let { NavigationManager.presentUserProfilePopup(it) }
            }
        }

        binding.itemCardView.setOnSingleClickListener {
            dataSource?.let { dataSource ->
                if (dataSource.isInboxMoment) return@setOnSingleClickListener
                // Position is read at tap time, so moves since bind are reflected; the list is the
                // one captured by this bind.
                dataSource.setActiveIndex(itemPosition(exploreData = exploreData))
                dataSource.setDidFetchData(true)
                moment.getModule {
                    // Presented only from getModule's callback.
                    NavigationManager.presentMomentsPopup(dataSource)
                }
            }
        }
    }
}
