/*
 * Shows each child in a popup as one row and lets the user pick the active child. Each row marks
 * the child whose id matches the session's selected child. Tapping a row hides the popup, stores
 * that child as the session's selected child, and then calls reload on this adapter so every row's
 * check mark is drawn again. Errors while binding a row or handling a tap are logged through
 * Timber and not rethrown.
 */
package com.selnevel.okplay.ui.home.tabs.me

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.ChildrenRowItemBinding
import com.selnevel.okplay.ui.home.popups.ChildSelectorPopup
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

import timber.log.Timber

class ChildSelectorAdapter(val popup: ChildSelectorPopup, private val children: List<Child>): RecyclerView.Adapter<ChildSelectorAdapter.ChildSelectorViewHolder>() {
    override fun getItemCount(): Int {
        return children.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildSelectorViewHolder {
        val binding = DataBindingUtil.inflate<ChildrenRowItemBinding>(LayoutInflater.from(parent.context), R.layout.children_row_item, parent, false)
        return ChildSelectorViewHolder(childItemBinding = binding)
    }

    override fun onBindViewHolder(holder: ChildSelectorViewHolder, position: Int) {
        // Only indexes from 0 to children.size - 1 are bound; any other position leaves the row's
        // views as they were.
        if (position >= 0 && position <= children.size - 1) {
            holder.bind(children[position])
        }
    }

    inner class ChildSelectorViewHolder(private val childItemBinding: ChildrenRowItemBinding) : RecyclerView.ViewHolder(childItemBinding.root) {
        fun bind(child: Child) {
            try {
                // The check icon shows only when a session exists, it has a selected child, and
                // that child's id equals this row's id; in every other case it is hidden.
                childItemBinding.activeChildCheckIcon.setVisible(show = child.id == UserSessionManager.userSession?.selectedChild?.id)
                childItemBinding.childPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                childItemBinding.childPhoto.load(url = child.avatarUrl, override = ImageSize.Square.size(2))
                childItemBinding.childName.text = child.name
                childItemBinding.childRowDetails.text = child.age

                childItemBinding.root.setOnSingleClickListener {
                    try {
                        // The popup is hidden before the selection changes; if there is no
                        // session, no selection is stored but reload still runs.
                        popup.hidePopup()
                        val userSession = UserSessionManager.userSession
                        userSession?.selectedChild = child
                        this@ChildSelectorAdapter.reload()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
