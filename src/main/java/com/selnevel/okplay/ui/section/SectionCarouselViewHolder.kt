/*
 * Hosts a section's carousel. The init block sets up the page transformer, offscreen page limit,
 * adapter and touch interception once, and bind only passes the section's view model to that
 * adapter.
 */
package com.selnevel.okplay.ui.section

import com.selnevel.okplay.databinding.SectionCarouselBinding
import com.selnevel.okplay.util.CarouselPageTransformer
import com.selnevel.okplay.util.disallowIntercept

class SectionCarouselViewHolder(binding: SectionCarouselBinding) : SectionBaseViewHolder<SectionCarouselBinding>(binding) {

    init {
        binding.sectionCarouselView.setPageTransformer(CarouselPageTransformer(6))
        binding.sectionCarouselView.offscreenPageLimit = 1
        binding.sectionCarouselView.adapter = SectionCarouselAdapter()
        binding.sectionCarouselView.disallowIntercept()
    }

    override fun bind(sectionViewModel: SectionViewModel) {
        (binding.sectionCarouselView.adapter as? SectionCarouselAdapter)?.apply {
            this.sectionViewModel = sectionViewModel
        }
    }
}
