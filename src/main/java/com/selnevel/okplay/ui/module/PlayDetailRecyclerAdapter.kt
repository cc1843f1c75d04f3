/*
 * Feeds the module detail list: row 0 is a header built from the whole item, and each later row
 * shows one entry of item.playDetails. The row count is the play detail count plus one, so a null
 * or empty list still gives a single header row. Tags go only to the first content row.
 */
package com.selnevel.okplay.ui.module

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.ModuleDetailHeaderBinding
import com.selnevel.okplay.databinding.ModuleDetailItemBinding
import com.selnevel.okplay.util.EventsManager

class PlayDetailRecyclerAdapter(
    private val item: Item, private val entryPoint: EventsManager.EntryPoint,
    private val entryPointMeta: EventsManager.EntryPointMeta?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals serve as the int view types RecyclerView passes back to onCreateViewHolder.
     */
    enum class ViewType {
        HEADER, CONTENT
    }

    override fun getItemCount(): Int
    {
        val playDetailsCount = item.playDetails?.size ?: 0
        return playDetailsCount + 1 // +1 for the header
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ViewType.HEADER.ordinal else ViewType.CONTENT.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == ViewType.HEADER.ordinal) {
            // The header receives all its data through its constructor, which is why
            // onBindViewHolder does nothing for it.
            ModuleDetailHeaderViewHolder(
                DataBindingUtil.inflate(
                    inflater, R.layout.module_detail_header, parent, false
                ) as ModuleDetailHeaderBinding, item, entryPoint, entryPointMeta
            )
        } else {
            PlayDetailViewHolder(
                DataBindingUtil.inflate(
                    inflater, R.layout.module_detail_item, parent, false
                ) as ModuleDetailItemBinding, parent.context
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // +1 for the header
        val contentPosition = position - 1

        // Position 0 maps to index -1, where getOrNull yields null, so the header is skipped; with
        // three details, rows 1 to 3 show them and only row 1 gets the tag grid.
        item.playDetails?.getOrNull(contentPosition)?.let { playDetail ->
            val tags = if (position == 1) item.tags else null
            (holder as? PlayDetailViewHolder)?.bind(playDetail, tags)
        }
    }
}
