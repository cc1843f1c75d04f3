/*
 * Supplies a RecyclerView with one row per section of the reward feed. Sections with the Carousel
 * layout get a carousel row, and all other sections get a default row. Assigning rewardFeed calls
 * reload(), so a new feed refreshes the list. A null feed or null sections yields zero rows. View
 * types are ViewType ordinals, so getItemViewType and onCreateViewHolder must use the same
 * mapping.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.RewardFeed
import com.selnevel.okplay.util.reload

class RewardSectionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class ViewType {
        DEFAULT, CAROUSEL
    }

    /**
     * The field is stored before reload() runs so the refresh reads the new feed.
     */
    var rewardFeed: RewardFeed? = null
        set(value) {
            field = value
            reload()
        }

    override fun getItemViewType(position: Int): Int {
        // Any layout type other than Carousel, including null, maps to DEFAULT.
        val type = rewardFeed?.sections?.get(position)?.layoutType
        return when (type) {
            LayoutType.Carousel -> ViewType.CAROUSEL.ordinal
            else -> ViewType.DEFAULT.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.CAROUSEL.ordinal) {
            RewardSectionCarouselViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.rewards_section_carousel, parent, false))
        } else {
            RewardSectionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.rewards_section, parent, false))
        }
    }

    /**
     * Only one of the two safe casts matches a holder. The default row also receives its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section  = rewardFeed?.sections?.get(position)
        (holder as? RewardSectionCarouselViewHolder)?.bind(section)
        (holder as? RewardSectionViewHolder)?.bind(section, position)
    }

    override fun getItemCount(): Int {
        return rewardFeed?.sections?.size ?: 0
    }
}
