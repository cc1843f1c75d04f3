/*
 * Lists inbox setup prompts as header rows in a RecyclerView, with one row per SetUpPrompts entry.
 * Each row is inflated from the inbox notification header layout through data binding and wrapped
 * in InboxHeaderItemViewHolder, which receives the prompt at its position.
 */
package com.selnevel.okplay.ui.home.tabs.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.InboxNotificationHeaderItemBinding

@Suppress("LongParameterList")
class InboxHeaderAdapter(
    private val notifications: List<SetUpPrompts>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return notifications.size
    }

    /**
     * The safe cast always matches, since onCreateViewHolder only creates
     * InboxHeaderItemViewHolder. An empty notifications list gives zero rows and no binds.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? InboxHeaderItemViewHolder)?.bind(notifications[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<InboxNotificationHeaderItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.inbox_notification_header_item,
            parent,
            false
        )
        return InboxHeaderItemViewHolder(
            binding
        )
    }
}
