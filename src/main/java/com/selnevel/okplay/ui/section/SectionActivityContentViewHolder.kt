/*
 * Hosts a section's nested list and fills it with activity rows through
 * SectionActivityContentAdapter. The layout manager is fixed once at construction: a three-column
 * grid on tablets and a vertical list otherwise. Binding only hands the view model to the adapter,
 * which then reloads.
 */
package com.selnevel.okplay.ui.section

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.databinding.SectionContentsBinding
import com.selnevel.okplay.ui.NavigationManager

class SectionActivityContentViewHolder(binding: SectionContentsBinding) :
    SectionBaseViewHolder<SectionContentsBinding>(binding) {
    init {
        binding.sectionRecycleView.apply {
            if (NavigationManager.isTablet) {
                layoutManager = GridLayoutManager(OkPlayApplication.applicationContext(), 3)
            } else {
                layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(),
                    LinearLayoutManager.VERTICAL,
                    false)
            }
            adapter = SectionActivityContentAdapter()
        }
    }

    /**
     * The safe cast makes bind do nothing if the adapter has been replaced by another type.
     */
    override fun bind(sectionViewModel: SectionViewModel) {
        (binding.sectionRecycleView.adapter as? SectionActivityContentAdapter)?.apply {
            this.sectionViewModel = sectionViewModel
        }
    }
}
