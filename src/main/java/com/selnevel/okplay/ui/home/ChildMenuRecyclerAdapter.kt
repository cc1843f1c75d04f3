/*
 * Shows a list of children in a RecyclerView, one row per child with its name, and opens the edit
 * screen for a child when its row is tapped. Assigning the children list swaps in the new list and
 * calls reload, so callers replace the whole list rather than changing it in place. Each holder
 * keeps its inflated binding and is rebound with the current child's name on every bind.
 */
package com.selnevel.okplay.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.ChildrenMenuItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.reload
import com.selnevel.okplay.util.setOnSingleClickListener

class ChildMenuRecyclerAdapter : RecyclerView.Adapter<ChildMenuRecyclerAdapter.ChildMenuViewHolder>() {

  var children: List<Child> = listOf()
    set(value) {
      field = value
      reload()
    }

  override fun getItemCount() = children.size
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildMenuViewHolder {
    val binding: ChildrenMenuItemBinding = DataBindingUtil.inflate(
      LayoutInflater.from(parent.context),
      R.layout.children_menu_item,
      parent,
      false)
    return ChildMenuViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ChildMenuViewHolder, position: Int) {
    // A position outside the current list is skipped, which leaves that row's old text and click
    // listener in place.
    if (position in 0..(children.size - 1)) {
      val item = children[position]
      holder.bind(item)
      holder.itemView.setOnSingleClickListener {
        NavigationManager.presentEditChild(item)
      }
    }
  }

  inner class ChildMenuViewHolder(
    private val childItemBinding: ChildrenMenuItemBinding
  ) : RecyclerView.ViewHolder(childItemBinding.root) {
    fun bind(childData: Child) {
      childItemBinding.childNickname.text = childData.name
    }
  }
}
