/*
 * Lists a fixed set of tags, one PlayDetailTagViewHolder per entry, all using the same layout, so
 * viewType is never consulted. The list is taken at construction, so showing other tags needs a
 * new adapter, as PlayDetailViewHolder creates on each bind.
 */
package com.selnevel.okplay.ui.module

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Tag
import com.selnevel.okplay.databinding.PopupModuleDetailTagBinding

class PlayDetailTagsAdapter(private val tags: List<Tag>) : RecyclerView.Adapter<PlayDetailTagViewHolder>() {

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayDetailTagViewHolder {
        return PlayDetailTagViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.popup_module_detail_tag, parent, false
            ) as PopupModuleDetailTagBinding
        )
    }

    override fun onBindViewHolder(holder: PlayDetailTagViewHolder, position: Int) {
        holder.bind(tags[position])
    }
}
