/*
 * Binds one content item in a section row to a card with its image, title, meta text and a
 * favorites icon. Card size and title colour are set once from the owning SectionViewModel at
 * construction, and bind fills in the per-item data. Bind also registers the holder with the
 * session notifier, so a favorites change can toggle the icon without a rebind.
 */
package com.selnevel.okplay.ui.section

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.LayoutType
import com.selnevel.okplay.data.models.content.isDarkTheme
import com.selnevel.okplay.databinding.SectionContentItemBinding
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.isFavorited
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class SectionDefaultContentViewHolder(override val binding: SectionContentItemBinding,
                                      override val sectionViewModel: SectionViewModel?)
    : SectionBaseContentViewHolder(binding, sectionViewModel), NotificationListener {

    init {
        // Without a view model or section, the layout keeps its inflated sizes and colours.
        sectionViewModel?.section?.let { section ->
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = sectionViewModel.contentWidth
            }
            binding.itemCardView.layoutParams = (binding.itemCardView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // A null content type or ratio leaves the card with no dimension ratio.
                dimensionRatio = section.contentType?.run {
                    ratio?.value
                }
            }

            binding.itemTitle.setTextColor(ResourceUtil.getColor(if (section.sectionTypeEnum.isDarkTheme())
                R.color.white else
                R.color.black))
        }
    }

    override fun bind(item: Item, position: Int) {
        super.bind(item, position)
        // Uses the plain thumbnail first and falls back to the portrait URL; the size override is
        // computed from the span count, or from 1 when there is no view model.
        binding.itemImageView.load(item.thumbnail ?: item.thumbnailUrls?.portrait,
                override = item.imageSize(sectionViewModel?.run { spanCount } ?: 1))
        binding.itemTitle.apply {
            // Horizontal rows get a one-line title and every other layout gets two lines.
            maxLines = if (sectionViewModel?.section?.layoutType != LayoutType.Horizontal) 2 else 1
        }
        binding.itemMeta.maxLines = 2
        binding.itemTitle.text = item.title
        binding.itemMeta.text = item.itemMeta
        binding.favoritesIcon.setVisible(item.isFavorited)
        binding.favoritesIcon.setOnSingleClickListener {
            item.performSubAction(sectionViewModel?.section, position)
        }
        // With no current session nothing is registered, and favorites changes are not seen by
        // this holder.
        UserSessionManager.userSession?.notifier?.addListener(this)

    }

    override fun handleNotification(notification: Notification) {
        if (notification is UserSessionNotification) {
            when (notification.key) {
                // Only the Favorites key is handled; a null item counts as not favorited and hides
                // the icon.
                ObserveKey.Favorites -> binding.favoritesIcon.setVisible(item?.isFavorited == true)
                else -> {}
            }
        }
    }
}
