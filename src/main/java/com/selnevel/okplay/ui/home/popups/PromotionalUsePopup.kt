/*
 * A yes/no popup sends the chosen answer as the only argument of an UpdateAccountSettingsRequest
 * through the current session's API, then closes. The click listeners are attached in init, which
 * runs after the BasePopup constructor. If binding is still null at that point, the buttons get no
 * listeners. Each display is reported to EventsManager, and each hide also dismisses the keyboard.
 */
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

    override val layoutRes: Int get() {
        return R.layout.popup_promotional_use
    }

    override val popup: ConstraintLayout? get() {
        return binding?.promotionalPopup
    }

    override val popupBg: View? get() {
        return binding?.promotionalPopupBg
    }

    override val closeButton: View? get() {
        return binding?.closePromotionalModalBtn
    }

    override val addNotchPadding: Boolean get() {
        return true
    }

    init {
        setUpUiClickListener()
    }

    private fun setUpUiClickListener() {
        // Both buttons go through the same submit path and differ only in the flag they pass.
        binding?.promotionalYes?.setOnSingleClickListener { submitPromotionalStatusUpdate(true) }
        binding?.promotionalNo?.setOnSingleClickListener { submitPromotionalStatusUpdate(false) }
    }

    /**
     * Nothing is sent when offline or when the session or its api is null; in both cases the popup
     * stays open.
     */
    private fun submitPromotionalStatusUpdate(status: Boolean) {
        try {
            if (ConnectivityChecker.isOnline()) {
                // Sends the parent's answer (Yes or No) as the promo opt-in flag.
                val optedIn = status
                val updateAccountRequest = UpdateAccountSettingsRequest(optedIn)
                // The popup closes once the update completes; the session keeps the new account.
                UserSessionManager.userSession?.api?.updateUserAccountSettings(updateAccountRequest) { _, _, _ ->
                    mainScope.launch {
                        // All three callback arguments are ignored, so the popup hides whether the
                        // update succeeded or failed; the hide is posted through mainScope rather
                        // than run on the callback's own thread.
                        hidePopup()
                    }
                }
            } else {
                mainScope.launch {
                    NavigationManager.presentNoInternetToast()
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or dispatching the request are only logged, and the
            // popup stays open.
            Timber.e(e)
        }
    }

    override fun didShowPopup() {
        super.didShowPopup()
        EventsManager.trackPromotionalUsePopupViews()
    }

    /**
     * The base hide runs first, and the keyboard is dismissed afterwards.
     */
    override fun hidePopup() {
        super.hidePopup()
        hideKeyboard()
    }
}
