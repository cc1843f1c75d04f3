/*
 * Shows one section's items in a RecyclerView and keeps its own sorted copy of them. Setting
 * sectionViewModel copies the section's items and reapplies the current sortOrder. Setting
 * sortOrder re-sorts the list already held. Both paths end in a range-changed notification over
 * the current count. showSortOptions opens a dialog; the choice sets sortOrder, which re-sorts,
 * and then the new order is passed to the caller.
 */
package com.selnevel.okplay.ui.section

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.databinding.SectionCarouselItemBinding
import com.selnevel.okplay.databinding.SectionContentItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.isPlayable

class SectionContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Working list for the adapter. Each sort replaces it with a new list. It stays null until a
     * view model with a section is assigned.
     */
    private var items: List<Item>? = null
    var sectionViewModel: SectionViewModel? = null
        set(value) {
            field = value
            items = value?.section?.items
            // Reapplying the current order here means a sort chosen before the view model arrived
            // still applies to the new items.
            updateSortOrder(sortOrder)
        }
    var sortOrder: SortOrder? = null
        set(value) {
            field = value
            updateSortOrder(value)
        }

    init {
        setHasStableIds(true)
    }

    fun reloadData() {
        items = sectionViewModel?.section?.items
        updateSortOrder(sortOrder)
        // A full refresh is needed because the new list may differ in size, and the range-changed
        // notification inside updateSortOrder does not cover that.
        this.notifyDataSetChanged()
    }

    private fun reloadItems() {
        this.notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * A null list or item id gives null.hashCode(), which is 0.
     */
    override fun getItemId(position: Int): Long = items?.get(position)?.id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is ignored: every holder from one adapter is the same kind, picked from the
        // section's layout type, and a missing view model falls to the default holder.
        return when (sectionViewModel?.section?.layoutType) {
            LayoutType.Panel, LayoutType.Card -> {
                val binding = DataBindingUtil.inflate<SectionContentItemBinding>(
                    layoutInflater,
                    R.layout.section_content_item,
                    parent,
                    false
                )
                SectionCardContentViewHolder(binding, sectionViewModel)
            }
            LayoutType.Carousel -> {
                val binding = DataBindingUtil.inflate<SectionCarouselItemBinding>(
                    layoutInflater,
                    R.layout.section_carousel_item,
                    parent,
                    false
                )
                SectionCarouselItemViewHolder(binding, sectionViewModel)
            }
            else -> {
                val binding = DataBindingUtil.inflate<SectionContentItemBinding>(
                    layoutInflater,
                    R.layout.section_content_item,
                    parent,
                    false
                )
                SectionDefaultContentViewHolder(binding, sectionViewModel)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list binds nothing, and a holder of neither checked type is left unbound.
        items?.get(position)?.let { item ->
            if (holder is SectionBaseContentViewHolder) {
                holder.bind(item, position)
            }
            if (holder is SectionCarouselItemViewHolder) {
                holder.bind(item, position)
            }
        }
    }

    private fun updateSortOrder(sortOrder: SortOrder?) {
        // Each case sorts the list already held, not the section's original order. For example,
        // FREE_TO_PLUS after A_TO_Z puts playable items first and keeps them alphabetical within
        // each group. A null order leaves the list as is but still notifies.
        when (sortOrder) {
            SortOrder.A_TO_Z -> {
                items = items?.sortedBy { it.title }
            }
            SortOrder.Z_TO_A -> {
                items = items?.sortedByDescending { it.title }
            }
            // Kotlin's sorts are stable, so the second sort keeps the alphabetical order within
            // each badge value.
            SortOrder.DEFAULT -> {
                // Alphabetical first, then badged items move to the top
                items = items?.sortedBy { it.title }?.sortedByDescending { it.badge }
            }
            SortOrder.FREE_TO_PLUS -> {
                items = items?.sortedByDescending { it.isPlayable() }
            }
            SortOrder.NEW_TO_OLD -> {
                items = items?.sortedByDescending { it.badge }
            }
            else -> {}
        }
        reloadItems()
    }

    fun showSortOptions(callback: (sortOrder: SortOrder?) -> Unit) {
        val options = mutableListOf<String>()
        // Index 0 is a toggle: when A_TO_Z is current its label offers Z-to-A, otherwise A-to-Z;
        // index 1 is always new-to-old.
        if (sortOrder == SortOrder.A_TO_Z) {
            options.add(
                ResourceUtil.getString(R.string.sort_by_z_to_a)
            )
        } else {
            options.add(
                ResourceUtil.getString(R.string.sort_by_a_to_z)
            )
        }
        options.add(
            ResourceUtil.getString(R.string.sort_by_new_to_old)
        )

        NavigationManager.showDialog(
            R.string.sort_by,
            null,
            null,
            R.string.cancel,
            options,
            null
        ) { choiceIndex ->
            if (choiceIndex == DialogInterface.BUTTON_NEGATIVE) return@showDialog
            // For example, with A_TO_Z current, index 0 sets Z_TO_A, and with null or NEW_TO_OLD
            // it sets A_TO_Z. The sortOrder setter re-sorts before the callback runs. Any other
            // index leaves the order unchanged but still calls back.
            when (choiceIndex) {
                0 -> sortOrder = if (sortOrder == SortOrder.A_TO_Z)
                    SortOrder.Z_TO_A
                else
                    SortOrder.A_TO_Z
                1 -> sortOrder = SortOrder.NEW_TO_OLD
            }
            callback(sortOrder)
        }
    }
}
