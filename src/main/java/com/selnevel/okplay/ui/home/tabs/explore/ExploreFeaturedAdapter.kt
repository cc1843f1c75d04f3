/*
 * Shows a list of featured explore items in a RecyclerView, with one header row per item.
 * onCreateViewHolder inflates the header layout through data binding and wraps it in
 * ExploreFeaturedItemViewHolder. onBindViewHolder then passes that holder the item at the bound
 * position.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.FragmentExploreHeaderFragmentBinding

@Suppress("LongParameterList")
class ExploreFeaturedAdapter(
    val items: List<Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<FragmentExploreHeaderFragmentBinding>(
            LayoutInflater.from(parent.context),
            R.layout.fragment_explore_header_fragment,
            parent,
            false
        )
        return ExploreFeaturedItemViewHolder(
            binding
        )
    }

    /**
     * The safe cast always matches, because onCreateViewHolder only returns
     * ExploreFeaturedItemViewHolder. The index stays below items.size, the count that getItemCount
     * reports.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? ExploreFeaturedItemViewHolder)?.bind(items[position])
    }

    override fun getItemCount() = items.size
}
