/*
 * Holds the inner RecyclerView of one section row. On each bind it rebuilds the list's layout
 * manager and adapter from the section's layout type. bind only assigns sectionViewModel; the
 * setter does the work, and the new adapter's own setter then loads and sorts the items.
 */
package com.selnevel.okplay.ui.section

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.databinding.SectionContentsBinding
import com.selnevel.okplay.util.disallowIntercept

class SectionContentsViewHolder(binding: SectionContentsBinding) :
    SectionBaseViewHolder<SectionContentsBinding>(binding) {

    private var sectionViewModel: SectionViewModel? = null
        set(sectionViewModel) {
            field = sectionViewModel
            if (sectionViewModel != null) {
                val type = sectionViewModel.section.layoutType
                // Horizontal and carousel sections scroll sideways in one row, and panel and card
                // sections stack one per line. Other layouts fill a grid using the spanCount
                // extension, so the column count follows content type and device.
                when (type) {
                    LayoutType.Horizontal,
                    LayoutType.Carousel -> {
                        binding.sectionRecycleView.layoutManager = LinearLayoutManager(
                            OkPlayApplication.applicationContext(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    }
                    LayoutType.Panel, LayoutType.Card -> {
                        binding.sectionRecycleView.layoutManager = GridLayoutManager(
                            OkPlayApplication.applicationContext(),
                            1
                        )
                    }
                    else -> {
                        binding.sectionRecycleView.layoutManager = GridLayoutManager(
                            OkPlayApplication.applicationContext(),
                            sectionViewModel.spanCount
                        )
                    }
                }
                // A fresh adapter is made on every bind, so its sortOrder starts null and no
                // earlier sort choice carries over. The view model is handed to it only after it
                // is attached to the list.
                binding.sectionRecycleView.adapter = SectionContentAdapter()
                binding.sectionRecycleView.disallowIntercept()
                (binding.sectionRecycleView.adapter as? SectionContentAdapter)?.sectionViewModel = sectionViewModel
            }
        }

    override fun bind(sectionViewModel: SectionViewModel) {
        this.sectionViewModel = sectionViewModel
    }
}
