/*
 * Binds one explore section row: a header image, title and subtitle, three click targets that open
 * the section's link, and a horizontal inner list of the section's items. bind only stores the
 * section and flag and fills the header. The inner adapter is built in onAttach and cleared on
 * detach or recycle, so bind must have run before the row attaches. A click hands the link path to
 * DeepLinkHandlerUtil with the Explore entry point.
 */
package com.selnevel.okplay.ui.section

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.ExploreSection
import com.selnevel.okplay.databinding.SectionExploreBinding
import com.selnevel.okplay.ui.home.tabs.explore.ExploreMomentAdapter
import com.selnevel.okplay.ui.home.tabs.explore.ExploreMomentEmptyAdapter
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener

class SectionExploreViewHolder(val binding: SectionExploreBinding): RecyclerView.ViewHolder(binding.root) {
	/**
	 * Read later by setAdapter at attach time; stays null until the first bind.
	 */
	private var exploreSection: ExploreSection? = null
	private var isTabVisible: Boolean = false

	fun bind(exploreSection: ExploreSection, position: Int, isTabVisible: Boolean) {
		this.exploreSection = exploreSection
		this.isTabVisible = isTabVisible

		// The first row gets 14 dp of top padding and every later row gets 24 dp.
		if (position == 0) {
			binding.container.setPadding(0, 14.dpToPx(), 0, 0)
		} else {
			binding.container.setPadding(0, 24.dpToPx(), 0, 0)
		}

		// Header
		binding.exploreSectionHeaderImage.load(
			exploreSection.thumbnailUrls?.square,
			override = ImageSize.Square.size(5)
		)
		// Only the header image asks for playback; the details and expand targets open the plain
		// link.
		binding.exploreSectionHeaderImage.setOnSingleClickListener {
			openLink(exploreSection, true)
		}
		binding.exploreSectionTitle.text = exploreSection.title
		binding.exploreSectionSubTitle.text = exploreSection.subtitle
		binding.exploreSectionDetails.setOnSingleClickListener {
			openLink(exploreSection, false)
		}
		binding.exploreExpandSection.setOnSingleClickListener {
			openLink(exploreSection, false)
		}
	}

	private fun setAdapter() {
		val layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(), LinearLayoutManager.HORIZONTAL, false)

		// Null items and an empty list both fall back to the empty adapter. A new layout manager
		// is set on every call.
		exploreSection?.items?.let {
			binding.sectionExploreRecyclerview.layoutManager = layoutManager
			if (it.isNotEmpty()) {
				binding.sectionExploreRecyclerview.adapter =
					ExploreMomentAdapter(it, isTabVisible)
			} else {
				binding.sectionExploreRecyclerview.adapter = ExploreMomentEmptyAdapter()
			}
		} ?: run {
			binding.sectionExploreRecyclerview.layoutManager = layoutManager
			binding.sectionExploreRecyclerview.adapter = ExploreMomentEmptyAdapter()
		}
	}

	private fun openLink(exploreSection: ExploreSection, forcePlay: Boolean = false) {
		// Nothing happens when links, self or href is null. For example, the href "a/b" with
		// forcePlay becomes "a/b?play=true".
		exploreSection.links?.self?.href?.let {
			var path = it

			if (forcePlay) {
				path = "$path?play=true"
			}

			DeepLinkHandlerUtil.handleAuthenticatedDeepLink(path, EventsManager.EntryPoint.Explore)
		}
	}

	fun onDetach() {
		binding.sectionExploreRecyclerview.adapter = null
	}

	fun onAttach() {
		setAdapter()
	}

	fun onRecycled() {
		binding.sectionExploreRecyclerview.adapter = null
	}
}
