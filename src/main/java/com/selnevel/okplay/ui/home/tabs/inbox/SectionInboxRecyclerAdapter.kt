/*
 * Shows an inbox list built from one ExploreFeed, with an optional featured carousel ahead of the
 * feed's sections. getItemCount and getItemViewType both use hasFeatured to decide whether row 0
 * is the carousel. onBindViewHolder then gives row 0 the featured content and shifts the later
 * rows back by one to index into sections.
 */
package com.selnevel.okplay.ui.home.tabs.inbox

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ExploreFeed
import com.selnevel.okplay.data.models.content.ExploreSection
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.RewardsSectionCarouselBinding
import com.selnevel.okplay.databinding.SectionInboxItemBinding
import com.selnevel.okplay.ui.home.popups.RewardSectionAdapter
import com.selnevel.okplay.ui.home.popups.RewardSectionCarouselViewHolder

class SectionInboxRecyclerAdapter(private val feed: ExploreFeed): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Evaluated on every access, so it follows changes to the feed; it is false when featured or
     * its items are null or when the item list is empty.
     */
    private val hasFeatured: Boolean
        get() = feed.featured?.items?.size ?: 0 > 0

    enum class ViewType {
        DEFAULT,
        CAROUSEL
    }

    /**
     * Only row 0 can be the carousel, and only while featured items exist.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasFeatured && position == 0) {
            ViewType.CAROUSEL.ordinal
        } else ViewType.DEFAULT.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == RewardSectionAdapter.ViewType.CAROUSEL.ordinal) {
            val binding = DataBindingUtil.inflate<RewardsSectionCarouselBinding>(
                LayoutInflater.from(parent.context),
                R.layout.rewards_section_carousel,
                parent,
                false
            )

            return RewardSectionCarouselViewHolder(binding, true)
        }

        val binding = DataBindingUtil.inflate<SectionInboxItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.section_inbox_item,
            parent,
            false
        )

        return SectionInboxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast skips binding if row 0 was given a holder of another type.
        if (hasFeatured && position == 0) {
            (feed.featured)?.let { (holder as? RewardSectionCarouselViewHolder)?.bind(it) }
        } else {
            // The featured carousel takes the first row, so shift section indices by one
            val fixedPosition = if (hasFeatured) {
                // With featured items and 3 sections, rows 1 to 3 map to sections 0 to 2.
                position - 1
            } else {
                position
            }

            // Every section must be an ExploreSection, since the hard cast throws on any other
            // Section.
            val section = feed.sections[fixedPosition] as ExploreSection
            (holder as SectionInboxViewHolder).bind(section)
        }
    }

    override fun getItemCount(): Int {
        val result = feed.sections.size
        // Adds one row for the carousel, so 3 sections give 4 rows.
        return if (hasFeatured) result + 1 else result
    }
}
