/*
 * Sizes and binds one explore-tab spotlight card that shows a moment's portrait thumbnail and,
 * while attached in a visible tab, a muted, looping trailer. The card width comes from the screen
 * width, less margins, divided by a fractional span count. A player is created lazily in onAttach
 * and released in onDetach and onRecycled, so a holder holds at most one player at a time. Tapping
 * follows the moment's self link or opens its item in the video player popup.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentRatio
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.databinding.SectionExploreSpotlightBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.SimpleExoPlayerInstance
import com.selnevel.okplay.util.getModule
import com.selnevel.okplay.util.isLowRamDevice
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.play
import com.selnevel.okplay.util.setOnSingleClickListener
import kotlin.math.ceil

class ExploreSpotlightViewHolder(private val binding: SectionExploreSpotlightBinding, private val isTabVisible: Boolean) : RecyclerView.ViewHolder(binding.root) {
    private var moment: Moment? = null
    private var player: SimpleExoPlayer? = null

    init {
        // The width is fixed once per holder; the getters below can be read here because they have
        // no backing fields.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = contentWidth
        binding.root.layoutParams = layoutParams

        val itemCardView = binding.itemCardView

        val params = itemCardView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ContentRatio.Portrait.value
        itemCardView.layoutParams = params

        binding.itemCardView.setOnSingleClickListener {
            handleTap()
        }
    }

    private val spanCount: Float
        get() = if (NavigationManager.isTablet) 4.2f else 3.5f

    private val sideMargin: Int
        get() = (if (NavigationManager.isTablet) 66 else 0).dpToPx()

    private val contentWidth: Int
        get() {
            val leftRightMargin = ResourceUtil.getDimension(R.dimen.section_margin).toInt() + ResourceUtil.getDimension(R.dimen.section_right_margin).toInt()

            // For example, on a phone with an 1080px screen, 0 side margin and 48px of section
            // margins, (1080 - 0 - 48) / 3.5 = 294.86, which truncates to 294px.
            return ((NavigationManager.screenSize.x - sideMargin - leftRightMargin) / spanCount).toInt()
        }

    private fun initPlayerIfNeeded() {
        // Low-RAM devices never get a player, so only the thumbnail is shown there.
        if (OkPlayApplication.applicationContext().isLowRamDevice()) return

        if (player != null) return

        // If no instance is returned, player stays null and the next onAttach tries again.
        player = SimpleExoPlayerInstance()?.apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
        }

        binding.spotlightExploreExoPlayer.player = player
    }

    private fun releasePlayer() {
        player?.apply {
            stop()
            release()
        }
        // Clearing the reference lets initPlayerIfNeeded build a fresh player on the next attach.
        player = null
        binding.spotlightExploreExoPlayer.player = null
    }

    private fun setImage() {
        // Rounding up picks the image size: 3.5 becomes 4 and 4.2 becomes 5.
        val span = ceil(spanCount).toInt()
        binding.thumbnailView.load(moment?.thumbnailUrls?.portrait, override = ImageSize.Portrait.size(span))
    }

    fun bind(moment: Moment) {
        this.moment = moment
        this.setImage()
    }

    private fun handleTap() {
        // Without a deep link, the moment's item is opened in the video player popup
        moment?.links?.self?.href?.let {
            DeepLinkHandlerUtil.handleAuthenticatedDeepLink(it)
        } ?: this.moment?.getModule { item: Item? ->
            item?.let {
                NavigationManager.presentVideoPlayerPopup(item)
            }
        }
    }

    fun onDetach() {
        releasePlayer()
    }

    fun onAttach() {
        if (isTabVisible) {
            initPlayerIfNeeded()

            // Nothing plays when the tab is hidden or no player could be created.
            this.player?.play(moment?.trailerUrl, shouldLoop = true)
        }
    }

    fun onRecycled() {
        releasePlayer()
    }
}
