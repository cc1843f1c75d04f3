/*
 * Shows one section item as a card. Styling and the card's aspect ratio are set once in init, and
 * bind fills the title, description and image for each item. The ratio comes from the section's
 * content type, so every card built for the same view model shares it.
 */
package com.selnevel.okplay.ui.section

import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.SectionContentItemBinding
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load

class SectionCardContentViewHolder(override val binding: SectionContentItemBinding, override val sectionViewModel: SectionViewModel?) : SectionBaseContentViewHolder(binding, sectionViewModel) {

    init {
        binding.itemCardView.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Any null along this chain sets dimensionRatio to null.
            params.dimensionRatio = sectionViewModel?.section?.contentType?.ratio?.value
            // Assigning the params back makes the view request a new layout with the changed
            // ratio.
            layoutParams = params
        }

        binding.itemTitle.run {
            maxLines = 2
            typeface = ResourceUtil.getFont(R.font.montserrat_semi_bold)
            textSize = 18f
        }

        binding.itemMeta.run {
            maxLines = 2
            setTextColor(ResourceUtil.getColor(R.color.grey_1))
            typeface = ResourceUtil.getFont(R.font.montserrat_medium)
            textSize = 14f
        }
    }

    override fun bind(item: Item, position: Int) {
        super.bind(item, position)
        // The portrait URL is used only when thumbnail is null, and either image is requested at
        // Landscape size.
        binding.itemImageView.load(item.thumbnail ?: item.thumbnailUrls?.portrait, override = ImageSize.Landscape.size())
        binding.itemTitle.text = item.title
        binding.itemMeta.text = item.description
    }
}
