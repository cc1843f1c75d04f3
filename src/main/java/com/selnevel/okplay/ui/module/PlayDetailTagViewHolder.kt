/*
 * Shows one tag as its icon loaded from iconUrl beside a "title: value" label, e.g. title Level
 * and value 2 give "Level: 2".
 */
package com.selnevel.okplay.ui.module

import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.data.models.content.Tag
import com.selnevel.okplay.databinding.PopupModuleDetailTagBinding
import com.selnevel.okplay.util.load

class PlayDetailTagViewHolder(private val binding: PopupModuleDetailTagBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(tag: Tag) {
        binding.iconView.load(tag.iconUrl)
        binding.textLabel.text = String.format("%s: %s", tag.title, tag.value)
    }
}
