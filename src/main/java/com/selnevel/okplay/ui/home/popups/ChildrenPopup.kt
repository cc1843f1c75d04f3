/*
 * Shows a two-column grid of up to four children from the current user session, with an add tile
 * in any free slot. Each show rebuilds the grid and registers a session listener. The listener
 * rebuilds the grid on child changes and is removed when the popup is hidden. The close and
 * settings buttons are wired once, at construction.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.databinding.PopupChildrenBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.tabs.play.ChildRecyclerAdapter
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setOnSingleClickListener
import timber.log.Timber

class ChildrenPopup(activity: AppCompatActivity) : BasePopup<PopupChildrenBinding>(activity) {
    override val layoutRes get() = R.layout.popup_children

    override val popup: ConstraintLayout? get() = binding?.childrenPopup
    override val popupBg: View? get() = binding?.childrenPopupBg
    override val closeButton: View? get() = null
    override val addNotchPadding: Boolean get() = true

    /**
     * This placeholder Child, with id "ADD_NEW", is appended as the add tile. Its label comes
     * from the add string.
     */
    private val addNewChildObj = Child(id = "ADD_NEW", name = ResourceUtil.getString(R.string.add))

    /**
     * Buttons are wired once here; if binding is null at this point, the safe calls leave both
     * buttons without listeners.
     */
    init {
        setCloseChildPopupBtn()
        setUpEditChildBtn()
    }

    override fun showPopup() {
        super.showPopup()
        updateAdapter()
        // The listener is added on each show and removed in didHidePopup, so grid updates happen
        // only while the popup is shown.
        UserSessionManager.userSession?.notifier?.addListener(userSessionListener)
    }

    override fun didHidePopup() {
        super.didHidePopup()
        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)
    }

    private val userSessionListener: (UserSessionNotification) -> Unit = { notification ->
        when (notification.key) {
            // Only changes to the child list or a deleted child rebuild the grid; all other
            // session keys are ignored.
            ObserveKey.Children, ObserveKey.DeletedChild -> {
                updateAdapter()
            }
            else -> { }
        }
    }

    private fun updateAdapter() {
        try {
            binding?.let { binding ->
                binding.childrenSelectorView.let {
                    it.layoutManager = GridLayoutManager(OkPlayApplication.applicationContext(), 2)
                    // With six children, only the first four are shown and there is no add tile.
                    // With two children, there are three tiles with the add tile last. With no
                    // session, the add tile is the only one.
                    val allChildren = UserSessionManager.userSession?.children?.take(4)?.toMutableList() ?: mutableListOf()
                    if (allChildren.size < 4) {
                        allChildren.add(addNewChildObj)
                    }

                    // Each refresh builds a new layout manager and adapter rather than updating
                    // the old ones.
                    it.adapter = ChildRecyclerAdapter(this, allChildren)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setCloseChildPopupBtn() {
        binding?.closeButton?.setOnClickListener {
            hidePopup()
        }
    }



    private fun setUpEditChildBtn() {
        binding?.settingsButton?.setOnSingleClickListener {
            NavigationManager.presentSettings()
        }
    }
}
