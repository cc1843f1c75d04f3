/*
 * Shows the signed-in user's e-mail with options to resend the verification mail or edit the
 * profile, and closes itself once the session no longer reports the user as unverified. Init
 * scales the popup to fit the window, wires the buttons, registers a UserSessionListener on the
 * session notifier and starts a main-looper timer. The timer calls requestUpdateProfile, which
 * either fetches rewards and closes the popup or re-arms the timer, so polling repeats. Every
 * close goes through hidePopup, which cancels the pending timer and unregisters the listener,
 * since both keep a reference to this popup.
 */
package com.selnevel.okplay.ui.home.popups

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.PopupCompleteRegistrationBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.setOnSingleClickListener
import kotlinx.coroutines.launch

class EmailValidationPopup(
    private val activity: AppCompatActivity
): BasePopup<PopupCompleteRegistrationBinding>(activity) {

    private val handler = Handler(Looper.getMainLooper())
    private var userSessionListener: ((UserSessionNotification) -> Unit)? = null

    init {
        scalePopup()
        setupButtonClicks()
        binding?.emailValidationPopupEmail?.paint?.isUnderlineText = true
        binding?.emailValidationPopupEmail?.text = UserSessionManager.userSession?.user?.email

        userSessionListener = UserSessionListener(this)

        UserSessionManager.userSession?.notifier?.addListener(userSessionListener)

        setTimer()
    }

    override val layoutRes: Int get() = R.layout.popup_complete_registration
    override val popup: ConstraintLayout? get() = binding?.emailValidationPopup
    override val popupBg: View? get() = binding?.completeRegistrationPopupBg
    override val closeButton: View? get() = binding?.closePopupBtn
    override val swipeEnabled = false
    override val addNotchPadding = true

    // Polls the profile after the configured delay until the e-mail is verified
    fun setTimer() {
        // A duration of zero turns polling off; the value is in seconds and is multiplied by 1000
        // for postDelayed, so 30 gives a 30000 ms delay.
        if(RemoteConfigUtil.getEmailValidationPollDuration() == 0L)
            return

        handler.postDelayed(
            { requestUpdateProfile() },
            RemoteConfigUtil.getEmailValidationPollDuration() * 1000
        )
    }

    private fun requestUpdateProfile() {
        // Nothing re-arms the timer on this path, so polling stops once the user is verified.
        if(!UserSessionManager.userUnverified)
            return

        // When updateProfile reports failure neither branch runs and setTimer is not called, so
        // polling ends after a failed update.
        UserSessionManager.userSession?.updateProfile { success ->
            if(success) {
                // The verified flag is checked again here because the profile update may have
                // changed it.
                mainScope.launch {
                    if(!UserSessionManager.userUnverified) {
                        UserSessionManager.fetchRewards()
                        hidePopup()
                    }else {
                        setTimer()
                    }
                }
            }
        }
    }

    /**
     * Shrinks the container evenly to fit the window minus default padding on both sides, e.g.
     * maxWidth 300 against popupWidth 400 gives scaleX 0.75, and with maxHeight 600 against
     * popupHeight 500 scaleY stays 0.75.
     */
    private fun scalePopup() {
        val decorView = activity.window?.decorView?.rootView

        decorView?.let { view ->
            val maxWidth = view.width - (2 * ResourceUtil.getDimension(R.dimen.default_padding))
            val maxHeight = view.height - (2 * ResourceUtil.getDimension(R.dimen.default_padding))

            val popupWidth = ResourceUtil.getDimension(R.dimen.modal_popup_width)
            val popupHeight =  ResourceUtil.getDimension(R.dimen.modal_popup_height)

            val scaleX = if(maxWidth < popupWidth)
                (maxWidth / popupWidth).coerceAtMost(1f)
            else
                1f

            val scaleY = if(maxHeight < popupHeight)
                (maxHeight / popupHeight).coerceAtMost(scaleX)
            else
                scaleX

            // scaleY already holds the smaller of the two ratios, so it is applied to both axes to
            // keep the aspect ratio, and nothing changes when the popup fits.
            if(scaleY < 1f) {
                binding?.container?.scaleX = scaleY
                binding?.container?.scaleY = scaleY
            }
        }
    }

    private fun setupButtonClicks() {
        // On success a toast is shown and the popup closes, which also stops polling; on failure
        // an error message is shown and the popup stays open.
        binding?.resendVerificationEmailButton?.setOnSingleClickListener {
            UserSessionManager.userSession?.requestVerificationEmail { success ->
                if(success) {
                    NavigationManager.presentEmailVerificationSentToast()
                    hidePopup()
                }else {
                    showErrorMessage(R.string.generic_error_message)
                }
            }
        }

        binding?.emailValidationPopupEmail?.setOnSingleClickListener {
            NavigationManager.presentEditProfile()
        }
    }

    override fun hidePopup() {
        super.hidePopup()

        // Drops the pending poll so requestUpdateProfile cannot run after the popup has closed.
        handler.removeCallbacksAndMessages(null)

        UserSessionManager.userSession?.notifier?.removeListener(userSessionListener)

        userSessionListener = null
    }
}
