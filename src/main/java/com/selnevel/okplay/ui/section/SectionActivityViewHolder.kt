/*
 * Draws one activity row with a square thumbnail, a title, and left and right bar colours chosen
 * by the row's position. A click runs the item's action with the section held by this holder and
 * the row's position.
 */
package com.selnevel.okplay.ui.section

import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.data.models.content.ActivityColors
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.SectionActivityItemBinding
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener

class SectionActivityViewHolder(private val binding: SectionActivityItemBinding,
    var section: Section?) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Item, position: Int) {
        // Uses the square thumbnail URL when present and falls back to the plain thumbnail.
        binding.activityBarIcon.load(
            item.thumbnailUrls?.square ?: item.thumbnail,
            override = ImageSize.Square.size(2))
        
        // Colours repeat every four rows. For example, position 5 gives 5 % 4 = 1, which is
        // orange, and position 8 gives 0, which is blue.
        when (position % 4) {
            0 -> {
                setActivityBar(ActivityColors.BLUE)
            }
            1 -> {
                setActivityBar(ActivityColors.ORANGE)
            }
            2 -> {
                setActivityBar(ActivityColors.GREEN)
            }
            3 -> {
                setActivityBar(ActivityColors.RED)
            }
        }

        binding.activityBar.setOnSingleClickListener {
            item.performAction(section, position)
        }
        binding.activityBarTitle.text = item.title
    }

    private fun setActivityBar(activityType: ActivityColors) {
        // The left part takes the light shade and the right part the full colour of the same set.
        binding.activityBarLeft.setBackgroundColor(ResourceUtil.getColor(activityType.color_light))
        binding.activityBarRight.setBackgroundColor(ResourceUtil.getColor(activityType.color))
    }
}
