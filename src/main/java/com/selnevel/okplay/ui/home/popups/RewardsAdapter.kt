/*
 * Feeds a list of items to a grid, creating a RewardViewHolder from the item layout for each cell.
 * A null list counts as zero items, so binding never runs against it.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.RewardsSectionItemBinding

class RewardsAdapter(private val items: List<Item>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // False for attach, because RecyclerView adds the view to the parent itself.
        val binding = DataBindingUtil.inflate<RewardsSectionItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.rewards_section_item,
            parent,
            false
        )

        return RewardViewHolder(binding)

    }

    /**
     * The safe cast leaves any holder of another type unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as? RewardViewHolder)?.bind(items?.get(position))

    }

    override fun getItemCount(): Int = items?.size ?: 0

}
