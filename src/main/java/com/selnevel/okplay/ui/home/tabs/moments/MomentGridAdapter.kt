/*
 * Adapter for the moments grid that reads every count and item from a shared MomentsDataSource.
 * Rows are laid out as an optional spotlight header at position 0, then one row per merged moment,
 * then an optional loading footer when hasNext is true. getItemViewType and onBindViewHolder both
 * shift positions by one when the header exists, so both must stay consistent with getItemCount.
 * Attach and detach events go to the header and moment rows, and onDestroy stops the header's
 * video through a weak reference to the most recently created header holder.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.LoadingFooterBinding
import com.selnevel.okplay.databinding.ModuleDetailSpotlightBinding
import com.selnevel.okplay.databinding.SectionMomentItemBinding

import java.lang.ref.WeakReference

class MomentGridAdapter(private val dataSource: MomentsDataSource) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held weakly so the adapter does not keep a header holder alive by itself. It is replaced
     * each time a header holder is created and reads null once the holder is collected.
     */
    var spotlightViewHolder: WeakReference<ModuleDetailSpotlightViewHolder>? = null
    private val numberOfDisplayItems: Int
        get() {
            return dataSource.mergedMoments.size
        }

    enum class ViewType {
        MOMENT, FOOTER, HEADER
    }
    /**
     * Example: 3 moments with both hasNext and hasSpotlight give 5 rows; with neither flag set
     * they give 3.
     */
    override fun getItemCount(): Int {
        var size = numberOfDisplayItems

        if (dataSource.hasNext) {
            size ++
        }

        if (dataSource.hasSpotlight) {
            size++
        }

        return size
    }

    fun onDestroy() {
        spotlightViewHolder?.get()?.onDestroy()
    }

    /**
     * With a header and 3 moments, position 0 is HEADER, 1 to 3 are MOMENT and 4 is FOOTER.
     * Without a header, 0 to 2 are MOMENT and 3 is FOOTER. The enum ordinals serve as view type
     * ids, so reordering ViewType changes those ids.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && dataSource.hasSpotlight) ViewType.HEADER.ordinal
        else if (dataSource.hasSpotlight && position-1 < numberOfDisplayItems) ViewType.MOMENT.ordinal
        else if (position < numberOfDisplayItems) ViewType.MOMENT.ordinal
        else ViewType.FOOTER.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == ViewType.FOOTER.ordinal){
            val binding = DataBindingUtil.inflate<LoadingFooterBinding>(layoutInflater, R.layout.loading_footer, parent, false)
            LoadingFooterViewHolder(binding = binding)
        } else if (viewType == ViewType.HEADER.ordinal) {
            val binding = DataBindingUtil.inflate<ModuleDetailSpotlightBinding>(layoutInflater, R.layout.module_detail_spotlight, parent, false)
            val viewHolder = ModuleDetailSpotlightViewHolder(binding = binding)
            spotlightViewHolder = WeakReference(viewHolder)
            viewHolder
        } else {
            val binding = DataBindingUtil.inflate<SectionMomentItemBinding>(layoutInflater, R.layout.section_moment_item, parent, false)
            MomentViewHolder(binding = binding, dataSource = dataSource)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dataSource.hasSpotlight && position == 0) {
            val viewHolder = (holder as? ModuleDetailSpotlightViewHolder)
            viewHolder?.bind(dataSource.module)
        }

        // The spotlight header occupies the first adapter position
        var pos = position
        if (dataSource.hasSpotlight) {
            pos -= 1
        }
        // getOrNull returns null for the header's index of -1 and for the footer's index past the
        // end. Neither of those holders is a MomentViewHolder, so no moment bind happens for them.
        val item = dataSource.mergedMoments.getOrNull(index = pos)
        val viewHolder = holder as? MomentViewHolder
        viewHolder?.bind(moment = item, position = pos)
    }

    /**
     * Footer holders match neither cast, so they get no attach or detach calls.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ModuleDetailSpotlightViewHolder)?.onDetach()
        (holder as? MomentViewHolder)?.onDetach()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ModuleDetailSpotlightViewHolder)?.onAttach()
        (holder as? MomentViewHolder)?.onAttach()
    }
}
