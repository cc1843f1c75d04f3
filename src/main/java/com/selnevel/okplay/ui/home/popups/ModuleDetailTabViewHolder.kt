/*
 * Base class for the pages of the module detail pager. The adapter calls bind with the module, and
 * calls onDetach when the page leaves the window.
 */
package com.selnevel.okplay.ui.home.popups

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selnevel.okplay.data.models.content.Item

abstract class ModuleDetailTabViewHolder(binding: ViewBinding): RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(module: Item)
    abstract fun onDetach()

    abstract val tab: ModuleDetailTab
    abstract val recyclerView: RecyclerView
}
