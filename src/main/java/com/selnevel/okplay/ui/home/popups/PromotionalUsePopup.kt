package com.selnevel.okplay.ui.home.popups

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.UpdateAccountSettingsRequest
import com.selnevel.okplay.databinding.PopupPromotionalUseBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.setOnSingleClickListener
import kotlinx.coroutines.launch
import timber.log.Timber

class PromotionalUsePopup(activity: AppCompatActivity): BasePopup<PopupPromotionalUseBinding>(activity) {

    override fun getLayoutRes(): Int {
        return R.layout.popup_promotional_use
    }

    override fun getPopup(): ConstraintLayout? {
        return binding?.promotionalPopup
    }

    override fun getPopupBg(): View? {
        return binding?.promotionalPopupBg
    }

    override fun getCloseButton(): View? {
        return binding?.closePromotionalModalBtn
    }

    override fun getAddNotchPadding(): Boolean {
        return true
    }

    init {
        setUpUiClickListener()
    }

    private fun setUpUiClickListener() {
        binding?.promotionalYes?.setOnSingleClickListener { submitPromotionalStatusUpdate(true) }
        binding?.promotionalNo?.setOnSingleClickListener { submitPromotionalStatusUpdate(false) }
    }

    private fun submitPromotionalStatusUpdate(status: Boolean) {
        try {
            if (ConnectivityChecker.isOnline()) {
                // Sends the opposite of the stored opt-in flag. If the session, user or flag is
                // null, the !! throws, the catch only logs it, and the popup stays open.
                val optedIn = !UserSessionManager.getUserSession()?.getUser()?.getPromoOptIn()!!
                val updateAccountRequest = UpdateAccountSettingsRequest(optedIn)
                // Runs once the update completes: the menu toggle is re-read from the session, and
                // is skipped if that value is null, before the popup closes.
                NavigationManager.getMenuPopup()?.updateAccountSettings(updateAccountRequest) {
                    UserSessionManager.getUserSession()?.getUser()?.getPromoOptIn()
                        ?.let { NavigationManager.getMenuPopup()?.updatePromotionalUseToggle(it) }
                    hidePopup()
                }
            } else {
                // Offline, nothing is sent and the popup stays open; only the toast appears.
                mainScope.launch {
                    NavigationManager.presentNoInternetToast()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun didShowPopup() {
        super.didShowPopup()
        EventsManager.trackPromotionalUsePopupViews()
    }

    /**
     * Also dismisses any open keyboard whenever the popup closes.
     */
    override fun hidePopup() {
        super.hidePopup()
        hideKeyboard()
    }
}
