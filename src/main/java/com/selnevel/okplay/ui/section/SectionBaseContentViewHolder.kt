/*
 * Shared binding for content cards. It stores the item and position, shows a badge when the item
 * has one, overlays a lock on unsupported items, and wires two click targets. A tap on the card
 * runs the item's main action and a tap on the info view runs its sub action, both with the view
 * model's section as it is at click time.
 */
package com.selnevel.okplay.ui.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.SectionContentItemBinding
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

abstract class SectionBaseContentViewHolder(open val binding: SectionContentItemBinding,
    open val sectionViewModel: SectionViewModel?) : RecyclerView.ViewHolder(
    binding.root) {

    /**
     * Both stay null until the first bind and are then available to subclasses and later reads.
     */
    var item: Item? = null
    var position: Int? = null

    open fun bind(item: Item, position: Int) {
        this.item = item
        this.position = position

        updateBadge(item)
        toggleOKPlayPlusRibbon(item)

        binding.itemCardView.setOnSingleClickListener {
            item.performAction(sectionViewModel?.section, position)
        }

        binding.itemInfo.setOnSingleClickListener {
            item.performSubAction(sectionViewModel?.section, position)
        }
    }

    private fun toggleOKPlayPlusRibbon(item: Item) {
        if (item.notSupported) {
            binding.lockOverlay.setVisible(true)
            binding.iconUpdate.setVisible(true)
        } else {
            binding.lockOverlay.setVisible(false)
        }
    }

    private fun updateBadge(item: Item) {
        val badge = item.badge
        // Update the badge if it exists
        if(badge.isNullOrEmpty()) {
            binding.badgeContainer.visibility = View.GONE
        } else {
            // The colours are set on every bind, so a reused holder always shows a white
            // background with purple text.
            binding.badgeContainer.setCardBackgroundColor(ResourceUtil.getColor(
                R.color.white))
            binding.badge.setTextColor(ResourceUtil.getColor(R.color.purple))
            binding.badgeContainer.visibility = View.VISIBLE
            binding.badge.text = item.badge
        }
    }
}
