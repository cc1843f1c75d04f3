/*
 * Lists the items of one section. The item count and each bound item are read from
 * sectionViewModel at call time, so assigning a new view model reloads every row. Each holder is
 * given the view model current when it is created.
 */
package com.selnevel.okplay.ui.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.SectionCarouselItemBinding

class SectionCarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var sectionViewModel: SectionViewModel? = null
        set(value) {
            field = value
            reloadData() // Reload data immediately when setting the sectionViewModel
        }

    private fun reloadData() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Zero rows when the view model, its section or its items are null.
        return sectionViewModel?.section?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SectionCarouselItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.section_carousel_item, parent, false)
        // The holder keeps this reference; a later assignment to sectionViewModel does not reach
        // holders that already exist.
        return SectionCarouselItemViewHolder(binding, sectionViewModel)
    }

    /**
     * Holders of any other type are left unbound. The item is looked up from the same list that
     * getItemCount measures.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SectionCarouselItemViewHolder)?.let { itemHolder ->
            sectionViewModel?.section?.items?.get(position)?.let { itemHolder.bind(it, position) }
        }
    }

}
