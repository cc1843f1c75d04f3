/*
 * Renders one reward section as a titled three-column grid. Init sets up the grid layout, the
 * spacing decoration and the title colours once per holder. Bind fills the text, replaces the
 * inner adapter and decides whether the separator is shown.
 */
package com.selnevel.okplay.ui.home.popups

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.data.models.content.Section
import com.selnevel.okplay.databinding.RewardsSectionBinding
import com.selnevel.okplay.util.disallowIntercept
import com.selnevel.okplay.util.setVisible

class RewardSectionViewHolder(

    private val binding: RewardsSectionBinding

) : RecyclerView.ViewHolder(binding.root) {

    init {

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            // Added only in init, so rebinding a recycled holder never stacks extra decorations.
            addItemDecoration(ItemSpacingDecoration(SPAN_COUNT))
            disallowIntercept()
        }

        // Colours are read once at construction. currentTheme is a val, so they cannot change
        // afterwards.
        updateTheme()

    }

    private fun updateTheme() {

        binding.titleLabel.setTextColor(RewardTheme.currentTheme.getHighlightTextColor())

        binding.subtitleLabel.setTextColor(RewardTheme.currentTheme.getSubTextColor())

    }

    fun bind(section: Section?, position: Int) {

        binding.titleLabel.text = section?.title

        binding.subtitleLabel.text = section?.description

        // A null section gives the adapter a null list, which it reports as zero items.
        binding.recyclerView.adapter = RewardsAdapter(section?.items)

        binding.separator.alpha = RewardTheme.currentTheme.getDividerAlpha()

        // Hidden for positions 0 and 1. For example, position 1 gives false and position 2 gives
        // true.
        binding.separator.setVisible(position > 1)

    }

    companion object {

        private const val SPAN_COUNT = 3

    }

}
