/*
 * Shows a popup with the user's login, birthday and gender, and keeps it current while it is open.
 * Construction wires the close header, fills the fields once and then registers the popup on the
 * session notifier. A UserInfo notification refills the fields, and hiding the popup unregisters
 * it, so the listener lives only as long as the popup is shown. Values are read again from
 * UserSessionManager on every refresh rather than cached.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupAccountInfoBinding
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.formattedBirthday
import com.selnevel.okplay.util.setOnSingleClickListener

class AccountInfoPopup(activity: AppCompatActivity) : BasePopup<PopupAccountInfoBinding>(activity),
    NotificationListener {

    init {
        setupUI()
        updateUI()
        // If no session exists at construction, no listener is added, and later user-info changes
        // will not refresh this popup.
        UserSessionManager.userSession?.notifier?.addListener(this)
    }

    override fun handleNotification(notification: Notification) {
        // Notifications of any other type, and session notifications with other keys, are ignored.
        if (notification is UserSessionNotification) {
            when (notification.key) {
                ObserveKey.UserInfo -> {
                    updateUI()
                }
                else -> {}
            }
        }
    }

    override fun didHidePopup() {
        super.didHidePopup()
        UserSessionManager.userSession?.notifier?.removeListener(this)
    }

    private fun setupUI() {
        binding?.run {
            headerClose.setOnSingleClickListener {
                hidePopup()
            }
        }
    }

    private fun updateUI() {
        // Phantom accounts get only the login label text. Other accounts also get a black label
        // and their email as the value.
        val isPhantom = UserSessionManager.isPhantomAccount
        if (isPhantom) {
            binding?.loginLabel?.text = ResourceUtil.getString(R.string.login)
        } else {
            binding?.run {
                loginLabel.text = ResourceUtil.getString(R.string.login)
                loginLabel.setTextColor(ResourceUtil.getColor(R.color.black))
                loginValue.text = UserSessionManager.userSession?.user?.email
            }
        }

        UserSessionManager.userSession?.run {
            // Inside this block `this` is the birthday. The row is filled only when a birthday
            // exists, otherwise it keeps the layout's defaults; gender below follows the same
            // rule.
            user?.birthday?.run {
                binding?.birthdayLabel?.setTextColor(ResourceUtil.getColor(R.color.black))
                binding?.birthdayLabel?.text = ResourceUtil.getString(R.string.birthday)
                binding?.birthdayValue?.text = this.formattedBirthday()
            }
        }

        UserSessionManager.userSession?.run {
            user?.gender?.run {
                binding?.genderLabel?.setTextColor(ResourceUtil.getColor(R.color.black))
                binding?.genderLabel?.text = ResourceUtil.getString(R.string.gender)
                binding?.genderValue?.text = this.localizedString
            }
        }
    }

    /**
     * Closing goes through the header listener wired in setupUI.
     */
    override val closeButton: View? = null
    override val popup: ConstraintLayout?
        get() = binding?.popup
    override val popupBg: View?
        get() = binding?.popupBg
    override var swipeEnabled: Boolean = false
    override val layoutRes: Int
        get() = R.layout.popup_account_info
}
