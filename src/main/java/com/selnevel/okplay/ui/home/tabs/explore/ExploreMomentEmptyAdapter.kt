/*
 * Fills the explore moments area with placeholder rows that carry no data. The row count depends
 * only on whether the device is a tablet. Every row is inflated from the section explore item
 * layout and bound through ExploreMomentViewHolder.bindEmptyMoment, which takes no item or
 * position, so all rows look the same.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.SectionExploreItemBinding
import com.selnevel.okplay.ui.NavigationManager

@Suppress("LongParameterList")
class ExploreMomentEmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Example: with isTablet true the list shows 5 placeholders, and otherwise it shows 4.
        return when (NavigationManager.isTablet) {
            true -> 5
            else -> 4
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? ExploreMomentViewHolder)?.bindEmptyMoment()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SectionExploreItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.section_explore_item,
            parent,
            false
        )
        return ExploreMomentViewHolder(
            binding
        )
    }
}
