/*
 * Adapts a list of explore sections to rows of the section_explore layout, all of one view type.
 * Binding passes the section, its position and the shared isTabVisible flag to the holder. The
 * attach, detach and recycle callbacks are forwarded to the holder, so it fills its inner list
 * only while the row is on screen.
 */
package com.selnevel.okplay.ui.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ExploreSection
import com.selnevel.okplay.databinding.SectionExploreBinding

class SectionExploreRecyclerAdapter(
	private val exploreSections: List<ExploreSection>,
	var isTabVisible: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding: SectionExploreBinding = DataBindingUtil.inflate(
			LayoutInflater.from(parent.context),
			R.layout.section_explore, parent, false
		)
		return SectionExploreViewHolder(binding)
	}

	/**
	 * The cast holds because onCreateViewHolder only ever creates SectionExploreViewHolder. A
	 * change to isTabVisible reaches only rows bound after the change.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
		(holder as SectionExploreViewHolder).bind(exploreSections[position], position, isTabVisible)

	override fun getItemCount() = exploreSections.size

	override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
		super.onViewDetachedFromWindow(holder)
		(holder as? SectionExploreViewHolder)?.onDetach()
	}

	override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
		super.onViewAttachedToWindow(holder)
		(holder as? SectionExploreViewHolder)?.onAttach()
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		super.onViewRecycled(holder)
		(holder as? SectionExploreViewHolder)?.onRecycled()
	}
}
