/*
 * Shows each section view model as two rows in a row: an even header row and then an odd content
 * row. The item count is twice the section count, and the row index divided by two picks the
 * section. getItemViewType turns each row into a SectionViewType ordinal, onCreateViewHolder
 * inflates a layout and holder for that ordinal, and onBindViewHolder gives the row's section view
 * model to the holder. Stable ids come from the section view model, keyed by the row's view type.
 */
package com.selnevel.okplay.ui.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.databinding.SectionCarouselBinding
import com.selnevel.okplay.databinding.SectionContentsBinding
import com.selnevel.okplay.databinding.SectionHeaderBinding
import com.selnevel.okplay.databinding.SectionProgramHeaderBinding
import com.selnevel.okplay.ui.NavigationManager

class SectionedRecyclerAdapter(
    private val sectionViewModels: List<SectionViewModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // With stable ids on, getItemId must return a consistent, distinct value per row, which
        // here comes from stableId on the section view model.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        // Two rows per section, so an empty list gives zero rows.
        return sectionViewModels.size * 2
    }

    /**
     * Ordinals serve as the RecyclerView view type ints, and the header test relies on Header
     * being ordinal 0, so reordering entries changes both.
     */
    enum class SectionViewType {
        Header,
        CarouselContent,
        HorizontalContent,
        VerticalContent,
        ActivityContent,
        ProgramHeader
    }

    private fun viewType(position: Int): SectionViewType {
        // Header.ordinal is 0, so even positions are headers; position 5 is odd, belongs to
        // section 2 and falls through to the content checks.
        if (position % 2 == SectionViewType.Header.ordinal) {
            return SectionViewType.Header
        }
        val sectionViewModel = sectionViewModel(position)
        // Program meta takes precedence over a carousel layout, which takes precedence over
        // content type.
        if (sectionViewModel.programMeta != null) {
            return SectionViewType.ProgramHeader
        }
        val layoutType = sectionViewModel.section.layoutType
        if (layoutType == LayoutType.Carousel) {
            return SectionViewType.CarouselContent
        }
        val contentType = sectionViewModel.section.contentType
        // Activity sections become ActivityContent only when vertical, and any other non-carousel,
        // non-vertical layout becomes HorizontalContent whatever the content type.
        return when (contentType) {
            ContentType.Activity -> if (sectionViewModel.section.layoutType == LayoutType.Vertical) {
                SectionViewType.ActivityContent
            } else {
                SectionViewType.HorizontalContent
            }
            else -> if (sectionViewModel.section.layoutType == LayoutType.Vertical) {
                SectionViewType.VerticalContent
            } else {
                SectionViewType.HorizontalContent
            }
        }
    }

    private fun sectionViewModel(position: Int): SectionViewModel {
        // Integer division maps positions 4 and 5 both to index 2.
        return sectionViewModels[position / 2]
    }

    override fun getItemViewType(position: Int): Int {
        return viewType(position).ordinal
    }

    override fun getItemId(position: Int): Long {
        // Header and content rows share one view model, so the view type is what separates their
        // ids.
        val sectionViewModel = sectionViewModel(position)
        val viewType = viewType(position)
        return sectionViewModel.stableId(viewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = if (viewType == SectionViewType.Header.ordinal) {
            DataBindingUtil.inflate<SectionHeaderBinding>(
                inflater, R.layout.section_header, parent, false)
                .run { SectionHeaderViewHolder(this) }
        } else if (viewType == SectionViewType.CarouselContent.ordinal) {
            // On tablets carousel sections reuse the contents layout and holder instead of the
            // carousel one.
            if (NavigationManager.isTablet) {
                DataBindingUtil.inflate<SectionContentsBinding>(
                    inflater, R.layout.section_contents, parent, false)
                    .run { SectionContentsViewHolder(this) as SectionBaseViewHolder<*> }
            } else {
                DataBindingUtil.inflate<SectionCarouselBinding>(
                    inflater, R.layout.section_carousel, parent, false)
                    .run { SectionCarouselViewHolder(this) as SectionBaseViewHolder<*> }
            }
        } else if (viewType == SectionViewType.ActivityContent.ordinal) {
            DataBindingUtil.inflate<SectionContentsBinding>(
                inflater, R.layout.section_contents, parent, false)
                .run { SectionActivityContentViewHolder(this) as SectionBaseViewHolder<*> }
        } else if (viewType == SectionViewType.ProgramHeader.ordinal) {
            DataBindingUtil.inflate<SectionProgramHeaderBinding>(
                inflater, R.layout.section_program_header, parent, false)
                .run { SectionProgramHeaderViewHolder(this) }
        } else {
            // Reached for HorizontalContent and VerticalContent, which share the contents layout
            // and holder.
            DataBindingUtil.inflate<SectionContentsBinding>(
                inflater, R.layout.section_contents, parent, false)
                .run { SectionContentsViewHolder(this) as SectionBaseViewHolder<*> }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both rows of a section bind the same view model, and holders that are not
        // SectionBaseViewHolder are left unbound.
        val sectionViewModel = sectionViewModel(position)
        (holder as? SectionBaseViewHolder<*>)?.bind(sectionViewModel)
    }

    fun updateFooter() {
        // Index of the last row, the final section's content row; 3 sections give 5, and no
        // sections give -1, which is skipped.
        val position = sectionViewModels.count() * 2 - 1
        if (position > 0) {
            notifyItemChanged(position)
        }
    }

}
