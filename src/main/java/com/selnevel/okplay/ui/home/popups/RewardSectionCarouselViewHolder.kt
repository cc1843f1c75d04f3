/*
 * Shows a section's items as a paged carousel. The pager is set up once in init, and bind only
 * swaps in a new adapter built from the section's items and the inbox flag.
 */
package com.selnevel.okplay.ui.home.popups

import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.RewardsSectionCarouselBinding
import com.selnevel.okplay.util.CarouselPageTransformer
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.disallowIntercept
import com.selnevel.okplay.util.pxToDp

class RewardSectionCarouselViewHolder(

    private val binding: RewardsSectionCarouselBinding,

    private val inbox: Boolean = false

) : RecyclerView.ViewHolder(binding.root) {

    init {

        binding.viewPager.apply {

            // Sized in pixels from the default padding plus 10, then converted with pxToDp before
            // it reaches the transformer.
            val widthOfNearbyItemVisible = ResourceUtil.getDimensionPixelSize(R.dimen.default_padding) + 10.dpToPx()

            // The page transformer is set once per holder, so it applies to every adapter that
            // bind installs later.
            setPageTransformer(

                CarouselPageTransformer(

                    widthOfNearbyItemVisible.pxToDp()

                )

            )

            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1

            disallowIntercept()

        }

    }

    fun bind(section: Section?) {

        // A new adapter replaces the old one on every bind. A null section passes a null item list
        // through.
        binding.viewPager.adapter = RewardSectionCarouselAdapter(section?.items, inbox)

    }

}
