/*
 * Supplies one page per message category to the popup's ViewPager. It reads the category list from
 * DebugViewerDataSource on every count, id and bind call, so pages follow the current categories.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupDebugViewerItemBinding

class DebugViewerTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = DebugViewerDataSource.getCategories().count()

    /**
     * Ids come from the category name's hash, so a category keeps the same id even if its index
     * shifts.
     */
    override fun getItemId(position: Int): Long = DebugViewerDataSource
            .getCategories()[position]
            .name
            .hashCode()
            .toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<PopupDebugViewerItemBinding>(
                layoutInflater,
                R.layout.popup_debug_viewer_item,
                parent,
                false
        )
        return DebugViewerTab(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DebugViewerTab) {
            // Only DebugViewerTab holders are created here, so the type check always matches in
            // practice.
            holder.bind(DebugViewerDataSource.getCategories()[position])
        }
    }
}
