/*
 * Feeds a list of moments into a RecyclerView, drawing the first entry as a spotlight card when
 * that moment is flagged as one and every other entry as a regular moment card. getItemViewType
 * picks the card kind, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder passes the moment, plus the whole list for regular cards, to the holder.
 * Attach, detach and recycle callbacks reach spotlight holders only.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.databinding.SectionExploreItemBinding
import com.selnevel.okplay.databinding.SectionExploreSpotlightBinding

class ExploreMomentAdapter(
    private val exploreData: List<Moment>,
    private val isTabVisible: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals serve as the Int view-type ids, read back in onCreateViewHolder.
     */
    enum class ViewType {
        MOMENT,
        SPOTLIGHT
    }

    override fun getItemCount(): Int = exploreData.size

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be a spotlight: a flagged moment at position 3 still gets the MOMENT
        // type and a regular card.
        return if (position == 0 && exploreData[position].isSpotlight) ViewType.SPOTLIGHT.ordinal else ViewType.MOMENT.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ViewType.SPOTLIGHT.ordinal) {
            // Inflated with attachToParent false, since RecyclerView adds the view itself;
            // isTabVisible is fixed per holder at creation.
            ExploreSpotlightViewHolder(DataBindingUtil.inflate<SectionExploreSpotlightBinding>(inflater, R.layout.section_explore_spotlight, parent, false), isTabVisible)
        } else {
            ExploreMomentViewHolder(DataBindingUtil.inflate<SectionExploreItemBinding>(inflater, R.layout.section_explore_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moment = exploreData[position]

        // Binding dispatches on the holder created for the view type chosen above, so every
        // holder is bound whatever the moment's content type.
        when(holder) {
            is ExploreSpotlightViewHolder -> holder.bind(moment)
            is ExploreMomentViewHolder -> holder.bind(moment, exploreData)
        }
    }

    /**
     * The spotlight holder is told when its card leaves the window; the two overrides below
     * forward attach and recycle the same way.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ExploreSpotlightViewHolder)?.onDetach()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ExploreSpotlightViewHolder)?.onAttach()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ExploreSpotlightViewHolder)?.onRecycled()
    }
}
