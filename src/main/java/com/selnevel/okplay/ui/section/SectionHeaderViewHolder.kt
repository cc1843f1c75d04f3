/*
 * Fills a section header with its title, an optional description, a divider and a see-all link,
 * with colours chosen by whether the section type is dark-themed. The view model's hide flags
 * decide whether the container, divider and link are visible.
 */
package com.selnevel.okplay.ui.section

import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.isDarkTheme
import com.selnevel.okplay.databinding.SectionHeaderBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class SectionHeaderViewHolder(binding: SectionHeaderBinding)
    : SectionBaseViewHolder<SectionHeaderBinding>(binding) {

    override fun bind(sectionViewModel: SectionViewModel) {
        binding.headerContainer.setVisible(!sectionViewModel.hideHeader)
        binding.sectionDivider.setVisible(!sectionViewModel.hideDivider)

        binding.sectionDivider.setBackgroundColor(ResourceUtil.getColor(if (sectionViewModel.section.sectionTypeEnum.isDarkTheme())
            R.color.grey_8 else
            R.color.grey_6))

        binding.sectionTitle.text = sectionViewModel.section.title
        binding.sectionTitle.setTextColor(ResourceUtil.getColor(if (sectionViewModel.section.sectionTypeEnum.isDarkTheme())
            R.color.white else
            R.color.black))

        // A null or empty description hides the view, though the text is still assigned below.
        binding.sectionDescription.setVisible(!sectionViewModel.section.description.isNullOrEmpty())
        binding.sectionDescription.text = sectionViewModel.section.description

        binding.seeAllLink.setVisible(!sectionViewModel.hideSeeAll)
        // The listener is attached even when the link is hidden, and it opens the see-all screen
        // for this section.
        binding.seeAllLink.setOnSingleClickListener {
            NavigationManager.presentSeeAll(sectionViewModel.section)
        }
    }
}
