/*
 * Binds one play detail row: the heading as title, the content with reduced line breaks as body
 * (empty when content is null) and an optional two-column tag grid. Rows given null tags hide the
 * tag container and clear its adapter, so a recycled holder shows no tags left over from an
 * earlier bind.
 */
package com.selnevel.okplay.ui.module

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.data.models.content.PlayDetail
import com.selnevel.okplay.data.models.content.Tag
import com.selnevel.okplay.databinding.ModuleDetailItemBinding
import com.selnevel.okplay.util.reduceLineBreaks

class PlayDetailViewHolder(
    private val itemBinding: ModuleDetailItemBinding,
    private val context: Context
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(playDetail: PlayDetail, tags: List<Tag>?) {
        itemBinding.title.text = playDetail.heading
        itemBinding.body.text = playDetail.content?.reduceLineBreaks() ?: ""

        // With nested scrolling off, the inner tag grid does not scroll on its own and gestures go
        // to the outer list.
        itemBinding.tags.isNestedScrollingEnabled = false

        if (tags != null) {
            itemBinding.tagsContainer.visibility = View.VISIBLE
            itemBinding.tags.layoutManager = GridLayoutManager(context, 2)
            itemBinding.tags.adapter = PlayDetailTagsAdapter(tags)
        } else {
            itemBinding.tagsContainer.visibility = View.GONE
            itemBinding.tags.adapter = null
        }
    }
}
