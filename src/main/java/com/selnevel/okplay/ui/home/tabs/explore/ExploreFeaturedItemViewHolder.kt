/*
 * Binds one featured explore item: it shows the item's square thumbnail and, on click, opens the
 * item's own link as an authenticated deep link tagged with the Explore entry point.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.FragmentExploreHeaderFragmentBinding
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener

@Suppress("LongParameterList")
class ExploreFeaturedItemViewHolder(private val binding: FragmentExploreHeaderFragmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Item) {
        // A missing thumbnail set or square URL passes null to load, which leaves the view empty.
        binding.featuredExploreImage.setImageDrawable(null)
        binding.featuredExploreImage.load(item.thumbnailUrls?.square)

        // The listener captures the item from this bind, so a recycled holder opens the link of
        // its latest item. If links, self or href is null, the click does nothing.
        binding.featuredExploreImage.setOnSingleClickListener {
            item.links?.self?.href?.let { deepLink ->
                DeepLinkHandlerUtil.handleAuthenticatedDeepLink(
                    deepLink,
                    EventsManager.EntryPoint.Explore
                )
            }
        }
    }

}
