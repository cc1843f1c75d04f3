/*
 * Fills one carousel card from an Item and keeps its favorite button in step with the user
 * session. bind sets the image, texts, badge, availability and lock overlay, and wires the tap
 * handlers for the card, its meta area, share and favorite. toggleFavoriteButton redraws the heart
 * on bind, on tap and whenever the session notifier reports a Favorites change. The last bound
 * item is kept so that these notifications can read its current favorite state. On tablets the
 * card width is set once, at construction, from the section's content width.
 */
package com.selnevel.okplay.ui.section

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.SectionCarouselItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.isFavorited
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class SectionCarouselItemViewHolder(private val binding: SectionCarouselItemBinding, val sectionViewModel: SectionViewModel?) : RecyclerView.ViewHolder(binding.root), NotificationListener {

    /**
     * This is the item from the latest bind call. It stays null before the first bind, and
     * handleNotification then does nothing.
     */
    private var item: Item? = null

    init {
        // On tablets the card width follows the section's content width
        if (NavigationManager.isTablet && sectionViewModel != null) {
            // The layout params are read, changed and assigned back, so the root view lays itself
            // out again with the new width.
            val layoutParams = binding.root.layoutParams
            layoutParams.width = sectionViewModel.contentWidth
            binding.root.layoutParams = layoutParams
        }
    }

    fun bind(item: Item, position: Int) {
        this.item = item

        updateBadge(item)
        togglePlayableStatus(item)
        // The direct thumbnail is used first, with the square thumbnail URL as the fallback.
        // Either one is loaded at square size.
        binding.imageView.load(item.thumbnail ?: item.thumbnailUrls?.square, override = ImageSize.Square.size())

        binding.titleLabel.text = item.title
        binding.subtitleLabel.text = item.activity?.title

        // A non-null weekday is put into the free_on string and shown. A null weekday hides the
        // availability label.
        item.availableWeekday?.let {
            binding.availability.text = ResourceUtil.getString(R.string.free_on, it)
            binding.availability.setVisible(true)
        } ?: binding.availability.setVisible(false)


        // Each bind sets new listeners that capture this item and position, so a recycled card
        // acts on its newest item.
        binding.carouselCardView.setOnSingleClickListener {
            item.performAction(sectionViewModel?.section, position)
        }

        binding.itemMeta.setOnSingleClickListener {
            item.performSubAction(sectionViewModel?.section, position)
        }

        binding.shareIcon.setOnSingleClickListener {
            NavigationManager.createModuleShareIntent(item)
        }

        binding.favoriteIcon.setOnSingleClickListener {
            // The local flag is flipped and the button redrawn before the session is asked to
            // toggle, so the tap shows at once. A later Favorites notification redraws the button
            // from item.isFavorited again.
            val favorited = !item.isFavorited
            item.favorited = favorited
            toggleFavoriteButton(favorited)
            UserSessionManager.userSession?.toggleFavorite(item)
        }

        toggleFavoriteButton(item.isFavorited)

        // Registers this card with the session notifier so that favorite changes made elsewhere
        // also update it.
        UserSessionManager.userSession?.notifier?.addListener(this)
    }

    override fun handleNotification(notification: Notification) {
        when (notification) {
            is UserSessionNotification -> {
                when (notification.key) {
                    // Only the Favorites key redraws the button. All other session keys are
                    // ignored.
                    ObserveKey.Favorites -> {
                        this.item?.let { item ->
                            toggleFavoriteButton(item.isFavorited)
                        }
                    }
                    else -> return
                }
            }
        }
    }

    internal fun toggleFavoriteButton(isFavorited: Boolean) {
        if (isFavorited) {
            binding.favoriteImageIcon.visibility = View.VISIBLE
            // The selected state uses a red tinted background, a white selected icon and a visible
            // favoriteImageIcon. The unselected branch clears the tint and hides that image.
            binding.favoriteIcon.backgroundTintList = ColorStateList.valueOf(ResourceUtil.getColor(R.color.red))
            binding.favoriteIcon.setImageResource(R.drawable.icon_favorite_selected)
            binding.favoriteIcon.setColorFilter(ResourceUtil.getColor(R.color.white))
        } else {
            binding.favoriteImageIcon.visibility = View.GONE
            binding.favoriteIcon.backgroundTintList = null
            binding.favoriteIcon.setImageResource(R.drawable.icon_favorite_normal)
            binding.favoriteIcon.setColorFilter(ResourceUtil.getColor(R.color.black))
        }
    }

    private fun togglePlayableStatus(item: Item) {
        // Unsupported items are covered by the lock overlay and show the update icon.
        if (item.notSupported) {
            binding.lockOverlay.setVisible(true)
            binding.iconUpdate.setVisible(true)
        } else {
            binding.lockOverlay.setVisible(false)
        }
    }

    private fun updateBadge(item: Item) {
        // A null or empty badge hides the whole badge container. Otherwise it shows white with
        // purple text.
        if (item.badge.isNullOrEmpty()) {
            binding.itemBadgeContainer.visibility = View.GONE
        } else {
            binding.itemBadgeContainer.setCardBackgroundColor(ResourceUtil.getColor(R.color.white))
            binding.itemBadge.setTextColor(ResourceUtil.getColor(R.color.purple))
            binding.itemBadgeContainer.visibility = View.VISIBLE
            binding.itemBadge.text = item.badge
        }
    }

}
