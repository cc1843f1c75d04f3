/*
 * Fills the children popup's grid, drawing each child's avatar or an add tile, and handles taps on
 * those tiles. An item whose id is "ADD_NEW" draws the add icon; tapping it opens add-child behind
 * parent gating. Tapping a real child opens edit-child behind parent gating when the session
 * reports that child info was not customized. Otherwise the tap hides the popup, selects that
 * child and records the switch. The selected ring is read from UserSessionManager at bind time, so
 * notifyDataSetChanged after a selection moves the highlight to the new child.
 */
package com.selnevel.okplay.ui.home.tabs.play

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.ChildrenGridItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.ChildrenPopup
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import timber.log.Timber

class ChildRecyclerAdapter(val popup: ChildrenPopup, private val children: List<Child>) : RecyclerView.Adapter<ChildRecyclerAdapter.ChildSelectViewHolder>() {

    class ChildSelectViewHolder(private val childItemBinding: ChildrenGridItemBinding) : RecyclerView.ViewHolder(childItemBinding.root) {

        fun bind(childData: Child) {
            try {
                // The marker id gets a centered add icon on the plain oval instead of a loaded
                // avatar.
                if (childData.id == "ADD_NEW") {
                    childItemBinding.childPhoto.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    childItemBinding.childPhoto.setImageResource(R.drawable.icon_add_large)
                    childItemBinding.childPhoto.background = ResourceUtil.getDrawable(R.drawable.oval_child_profile)
                } else {
                    // Only the child whose id equals the session's selected child id gets the
                    // selected oval.
                    if (childData.id == UserSessionManager.userSession?.selectedChild?.id) {
                        childItemBinding.childPhoto.background = ResourceUtil.getDrawable(R.drawable.oval_child_profile_selected)
                    } else {
                        childItemBinding.childPhoto.background = ResourceUtil.getDrawable(R.drawable.oval_child_profile)
                    }
                    childItemBinding.childPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Avatars are cropped to fill the oval, unlike the add icon.
                    childItemBinding.childPhoto.load(childData.avatarUrl, override = ImageSize.Square.size(2))
                }
                childItemBinding.childNickname.text = childData.name
            } catch(e : Exception) {
                // A failure is only logged, so a row can stay partly bound.
                Timber.e(e)
            }

        }
    }

    override fun getItemCount(): Int {
        return children.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildSelectViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.children_grid_item,
                parent, false
        )

        // The cast holds because children_grid_item's generated binding is
        // ChildrenGridItemBinding.
        return ChildSelectViewHolder(binding as ChildrenGridItemBinding)
    }

    override fun onBindViewHolder(holder: ChildSelectViewHolder, position: Int) {
        val size = children.size
        // Skips positions outside the list, such as -1 or size.
        if(position < 0 || size <= position) return
        val child = children[position]
        holder.bind(child)
        // The listener is set again on every bind, so it always captures the child now shown at
        // this position.
        holder.itemView.setOnSingleClickListener {
            try {
                if (child.id == "ADD_NEW") {
                    NavigationManager.presentParentGatingIfNeeded {
                        NavigationManager.presentAddChild()
                    }
                } else {
                    UserSessionManager.userSession?.let { userSession ->
                        if (!userSession.didCustomizeChildInfo()) {
                            NavigationManager.presentParentGatingIfNeeded {
                                NavigationManager.presentEditChild(child)
                            }
                        } else {
                            popup.hidePopup()
                            // Sets the new selection before notifyDataSetChanged so that rebinding
                            // draws the selected oval on this child.
                            UserSessionManager.userSession?.selectedChild = child
                            EventsManager.trackSwitchesChild(child)
                            notifyDataSetChanged()
                        }
                    }
                }
            } catch(e : Exception) {
                // Navigation or session errors from a tap are logged and the tap is otherwise
                // ignored.
                Timber.e(e)
            }
        }
    }

}
