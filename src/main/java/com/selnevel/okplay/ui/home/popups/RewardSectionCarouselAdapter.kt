/*
 * Adapts a list of items for a carousel row. In inbox mode, it prepends a prompt to enable
 * notifications while they are off. allItems and notificationItem are getters, so every
 * getItemCount and onBindViewHolder call re-reads the notification setting and rebuilds the list
 * and the prompt. The inbox flag is also passed to each view holder, which uses it to choose the
 * card aspect ratio.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.Link
import com.selnevel.okplay.data.models.content.Links
import com.selnevel.okplay.data.models.content.Meta
import com.selnevel.okplay.util.isNotificationEnabled
import com.selnevel.okplay.util.ResourceUtil

class RewardSectionCarouselAdapter(private val items: List<Item>?, private val inbox: Boolean = false): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val showNotificationItem get() = !OkPlayApplication.applicationContext().isNotificationEnabled()

    // In the inbox, a prompt to enable notifications is put first while they are off
    private val allItems: List<Item>? get() {
        return if (showNotificationItem && inbox) {
            // Copying into a mutable list leaves the caller's list unchanged. A null items list
            // yields a list holding only the prompt. For example, in the inbox with two items and
            // notifications off, there are three rows and position 0 is the prompt.
            val list = items?.toMutableList() ?: mutableListOf()
            list.add(0, notificationItem)
            list
        } else {
            items
        }
    }

    private val notificationItem: Item get() {
        val title = ResourceUtil.getString(R.string.inbox_notification_title)
        val body = ResourceUtil.getString(R.string.inbox_notification_body)
        // The button link is an app deep link tagged with the inbox entry point. Its meta title
        // becomes the button label.
        val button = Link("okplay://notification?entryPoint=inbox", Meta(ResourceUtil.getString(R.string.inbox_notification_button)))
        // The prompt has only a title and accessibility text, with the body carried as the
        // accessibility label.
        return Item(accessibilityLabel = body, title = title, links = Links(button))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RewardSectionCarouselItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.rewards_section_carousel_item, parent, false), inbox)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RewardSectionCarouselItemViewHolder)?.bind(allItems?.get(position))
    }

    override fun getItemCount(): Int {
        return allItems?.size ?: 0
    }
}
