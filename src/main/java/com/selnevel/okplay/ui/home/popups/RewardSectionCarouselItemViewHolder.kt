/*
 * Binds one carousel card: its title, subtitle, optional deep-link button, background image, and
 * the constraint that depends on whether any text exists. init sets the card's aspect ratio once
 * per holder. bind then resets each part of the card for every item, because holders are recycled.
 */
package com.selnevel.okplay.ui.home.popups

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.RewardsSectionCarouselItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class RewardSectionCarouselItemViewHolder(private val binding: RewardsSectionCarouselItemBinding, inbox: Boolean = false): RecyclerView.ViewHolder(binding.root) {

    init {
        // The "H," prefix makes the height derive from the width. With 3:2, a 300px-wide card is
        // 200px tall; with 1:1 it would be 300px.
        val ratio = if (NavigationManager.isTablet && inbox) {
            "H,3:2"
        } else {
            "H,1:1"
        }

        // The layout's constraints are cloned, changed and applied back. Applying the set is what
        // updates the card's ratio.
        val set = ConstraintSet()
        set.clone(binding.layout)
        set.setDimensionRatio(R.id.card_view, ratio)
        set.applyTo(binding.layout)
    }

    fun bind(item: Item?) {
        binding.titleLabel.text = item?.title
        binding.subtitleLabel.text = item?.subtitle
        // With no related link the button is hidden, so a recycled holder does not keep the
        // previous item's button.
        item?.links?.related?.let {
            binding.button.setVisible(true)
            binding.buttonText.text = it.meta?.title
            binding.button.setOnSingleClickListener {
                it.href?.let {
                    DeepLinkHandlerUtil.handleAuthenticatedDeepLink(it, EventsManager.EntryPoint.Rewards)
                }
            }
        } ?: binding.button.setVisible(false)

        // The default background is set first so the previous item's image is not shown while the
        // new one loads. It also stays in place when there is no thumbnail.
        binding.backgroundImageView.setImageResource(R.drawable.default_carousel_bg)
        binding.backgroundImageView.load(item?.thumbnailUrls?.square, override = ImageSize.Square.size(), placeholderId = R.drawable.default_carousel_bg)

        // A fresh set is cloned on each bind, so either branch overrides the bottom constraint the
        // recycled view had before.
        val set = ConstraintSet()
        set.clone(binding.container)
        // With no title and no subtitle, the meta strip turns transparent and the image reaches
        // the container bottom. Otherwise the image stops at the top of the purple strip.
        if (item?.title.isNullOrEmpty() && item?.subtitle.isNullOrEmpty()) {
            binding.meta.setBackgroundColor(ResourceUtil.getColor(R.color.transparent))
            set.connect(R.id.background_image_view, ConstraintSet.BOTTOM, R.id.container, ConstraintSet.BOTTOM)
        } else {
            binding.meta.setBackgroundColor(ResourceUtil.getColor(R.color.purple))
            set.connect(R.id.background_image_view, ConstraintSet.BOTTOM, R.id.meta, ConstraintSet.TOP)
        }

        set.applyTo(binding.container)
    }
}
