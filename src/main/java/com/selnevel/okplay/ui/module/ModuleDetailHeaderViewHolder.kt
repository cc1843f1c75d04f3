/*
 * Binds a module's header row in a RecyclerView. The constructor loads the landscape thumbnail and
 * wires a tap on the card to start playback. It also sets the favorite icon, badge and lock
 * overlay once from the given item. The holder then registers as a listener on the current
 * session's notifier, so a later favorites change re-checks the icon's visibility without a
 * rebind.
 */
package com.selnevel.okplay.ui.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.ModuleDetailHeaderBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.usersession.isFavorited
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ModulePlayInfo
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class ModuleDetailHeaderViewHolder(
    private val binding: ModuleDetailHeaderBinding,
    private val item: Item,
    entryPoint: EventsManager.EntryPoint,
    entryPointMeta: EventsManager.EntryPointMeta?,
) : RecyclerView.ViewHolder(binding.root), NotificationListener {

  init {
    binding.imageView.load(item.thumbnailUrls?.landscape, override = ImageSize.Landscape.size())
    // entryPoint and entryPointMeta are only constructor parameters, not properties, so this
    // lambda captures them for use at tap time.
    binding.cardView.setOnSingleClickListener {
      NavigationManager.playModule(
          ModulePlayInfo(
              item = item,
              entryPoint = entryPoint,
              entryPointMeta = entryPointMeta,
          )
      )
    }
    binding.favoriteModuleIcon.setVisible(item.isFavorited)
    updateBadge(item)
    togglePlayableStatus(item)

    // With no session or notifier nothing is registered, and the favorite icon keeps the value set
    // above.
    UserSessionManager.userSession?.notifier?.addListener(this)
  }

  override fun handleNotification(notification: Notification) {
    when (notification) {
      is UserSessionNotification -> {
        when (notification.key) {
          // Only Favorites changes matter here: item.isFavorited is read again on each one, and
          // every other key is ignored.
          ObserveKey.Favorites -> binding.favoriteModuleIcon.setVisible(item.isFavorited)
          else -> {}
        }
      }
    }
  }

  private fun updateBadge(item: Item) {
    val badge = item.badge
    // A null badge and an empty one both hide the container, so a blank chip is never shown.
    if (badge.isNullOrEmpty()) {
      binding.itemBadgeContainer.visibility = View.GONE
    } else {
      // The colours are applied each time a badge is shown: a white card with purple text.
      binding.itemBadgeContainer.setCardBackgroundColor(ResourceUtil.getColor(R.color.white))
      binding.itemBadge.setTextColor(ResourceUtil.getColor(R.color.purple))
      binding.itemBadgeContainer.visibility = View.VISIBLE
      binding.itemBadge.text = item.badge
    }
  }

  // Unsupported modules are locked and show the update icon.
  private fun togglePlayableStatus(item: Item) {
    if (item.notSupported) {
      binding.lockOverlay.setVisible(true)
      binding.iconUpdate.setVisible(true)
    } else {
      binding.lockOverlay.setVisible(false)
    }
  }
}
