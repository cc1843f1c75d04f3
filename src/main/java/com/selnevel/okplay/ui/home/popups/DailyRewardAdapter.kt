/*
 * Shows the items of one Section in a RecyclerView. Each item gets a rewards_section_item row, and
 * RewardViewHolder binds that row to the item at the same position.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.RewardsSectionItemBinding

class DailyRewardAdapter(private val section: Section) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RewardsSectionItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.rewards_section_item,
            parent,
            false
        )
        return RewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RewardViewHolder)?.apply {
            // When items is null the safe call would pass null, but getItemCount then returns 0,
            // so no bind happens.
            bind(section.items?.get(position))
        }
    }

    /**
     * A null items list yields zero rows instead of failing.
     */
    override fun getItemCount() = section.items?.size ?: 0
}
