/*
 * Binds one reward card: the ribbon, the title, the square thumbnail and the colours chosen by
 * state. Each field is set on every path, so a recycled holder never keeps the previous item's
 * look.
 */
package com.selnevel.okplay.ui.home.popups

import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentState
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.RewardsSectionItemBinding
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setVisible

class RewardViewHolder(

    private val binding: RewardsSectionItemBinding

) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Item?) {

        val ribbonMeta = item?.meta

        // Only null hides the ribbon. An empty meta string still shows it, with blank text.
        if (ribbonMeta != null) {

            binding.ribbon.setVisible(true)

            binding.ribbonLabel.text = ribbonMeta

        } else {

            binding.ribbon.setVisible(false)

        }

        binding.label.text = item?.title

        // Cleared first, so an item without a square URL does not show the thumbnail left by a
        // previous binding.
        binding.imageView.setImageDrawable(null)

        item?.thumbnailUrls?.square?.let {

            binding.imageView.load(it)

        }

        // A null item, a null state or any state other than the two listed falls to the grey
        // default.
        when (item?.state) {

            ContentState.ACTIVE -> {

                binding.cardView.setCardBackgroundColor(ResourceUtil.getColor(R.color.orange))

                binding.imageView.setBackgroundColor(ResourceUtil.getColor(R.color.white))

                binding.label.setTextColor(ResourceUtil.getColor(R.color.white))

            }

            ContentState.HIGHLIGHTED -> {

                binding.cardView.setCardBackgroundColor(ResourceUtil.getColor(R.color.purple_20_shade))

                binding.imageView.setBackgroundColor(ResourceUtil.getColor(R.color.purple))

                binding.label.setTextColor(ResourceUtil.getColor(R.color.white))

            }

            else -> {

                binding.cardView.setCardBackgroundColor(ResourceUtil.getColor(R.color.grey_6))

                binding.imageView.setBackgroundColor(ResourceUtil.getColor(R.color.white))

                binding.label.setTextColor(ResourceUtil.getColor(R.color.grey_2))

            }

        }

    }

}
