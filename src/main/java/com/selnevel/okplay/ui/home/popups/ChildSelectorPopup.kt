/*
 * Lists the session's children in a bottom-sheet popup and keeps the list current while it is
 * open. Showing the popup fills the list and subscribes to the session notifier; Children and
 * DeletedChild notifications rebuild it, and hiding unsubscribes.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupChildSelectorBinding
import com.selnevel.okplay.ui.home.tabs.me.ChildSelectorAdapter
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import timber.log.Timber

class ChildSelectorPopup(activity: AppCompatActivity) :
    BasePopup<PopupChildSelectorBinding>(activity),
    NotificationListener {

    // Getter without backing field, since the base class reads it during construction
    override val layoutRes: Int
        get() = R.layout.popup_child_selector

    override val popup: ConstraintLayout?
        get() = binding?.popup

    override val popupBg: View?
        get() = binding?.popupBg

    override val closeButton: View?
        get() = binding?.childCloseFooter

    /**
     * Other notification types and other keys are ignored.
     */
    override fun handleNotification(notification: Notification) {
        when (notification) {
            is UserSessionNotification -> when (notification.key) {
                ObserveKey.Children -> updateAdapter()
                ObserveKey.DeletedChild -> updateAdapter()
                else -> {}
            }
        }
    }

    /**
     * Runs after the base init, so binding is already inflated here.
     */
    init {
        setCloseChildPopupBtn()
    }

    /**
     * The list is filled right away, while the sheet expands only after a layout pass. The
     * listener is added only if a session exists at that moment.
     */
    override fun showPopup() {
        super.showPopup()
        updateAdapter()
        UserSessionManager.userSession?.notifier?.addListener(this)
    }

    /**
     * Unsubscribing stops rebuilds on a popup whose view has been removed.
     */
    override fun didHidePopup() {
        super.didHidePopup()
        UserSessionManager.userSession?.notifier?.removeListener(this)
    }

    /**
     * Builds a new layout manager and adapter on each call. With no session the list is empty.
     */
    private fun updateAdapter() {
        try {
            binding?.childrenSelectorView?.let { recyclerView ->
                recyclerView.layoutManager =
                    LinearLayoutManager(OkPlayApplication.applicationContext())
                recyclerView.adapter =
                    ChildSelectorAdapter(
                        this,
                        UserSessionManager.userSession?.children ?: ArrayList()
                    )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setCloseChildPopupBtn() {
        binding?.popupBg?.setOnClickListener {
            hidePopup()
        }
    }

    /**
     * A stored override works here because this flag is read only in showPopup, after
     * construction.
     */
    override val addNotchPadding = true
}
