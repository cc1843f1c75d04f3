/*
 * Holds one ViewPager page: a vertical list of the debug messages from a single category, filled
 * from DebugViewerDataSource on each bind.
 */
package com.selnevel.okplay.ui.home.popups

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.databinding.PopupDebugViewerItemBinding
import com.selnevel.okplay.ui.DebugAdapter
import com.selnevel.okplay.util.reload

class DebugViewerTab(private val binding: PopupDebugViewerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(), LinearLayoutManager.VERTICAL, false)
            // Starts empty; bind swaps in the category's messages.
            adapter = DebugAdapter(listOf())
        }
    }

    fun bind(category: DebugMessageCategory) {
        val messages = DebugViewerDataSource.messages(category)
        (binding.recyclerView.adapter as? DebugAdapter)?.setList(messages)
        binding.recyclerView.reload()
        // Scrolls to the last message so the newest entries are in view after each reload.
        binding.recyclerView.scrollToPosition(messages.lastIndex)
    }
}
