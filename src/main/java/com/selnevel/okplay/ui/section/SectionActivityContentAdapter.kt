/*
 * Feeds a RecyclerView one activity row per item of the section in the assigned view model.
 * Setting sectionViewModel triggers a full reload. Each binding looks up its item by position in
 * the current section.
 */
package com.selnevel.okplay.ui.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.SectionActivityItemBinding

class SectionActivityContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun reloadData() {
        // The new model may hold another number of items, so every row is reloaded.
        notifyDataSetChanged()
    }

    var sectionViewModel: SectionViewModel? = null
    set(value) {
        field = value
        reloadData()
    }

    override fun getItemCount(): Int {
        // A null model, section or item list counts as zero rows.
        return this.sectionViewModel?.section?.items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SectionActivityItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.section_activity_item, parent, false
        )

        // The section is captured when the holder is created, and later model changes do not reach
        // holders that already exist.
        return SectionActivityViewHolder(binding, sectionViewModel?.section)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SectionActivityViewHolder)?.apply {
            sectionViewModel?.section?.items?.get(position)?.apply { bind(this, position) }
        }
    }
}
