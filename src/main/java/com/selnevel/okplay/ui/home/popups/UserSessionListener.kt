package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification

class UserSessionListener(
    private val popup: EmailValidationPopup
) : (UserSessionNotification) -> Unit {
    override fun invoke(it: UserSessionNotification) {
        // Only UserInfo notifications can change verification. Other keys are ignored, and the
        // popup closes once the user is verified.
        when(it.key) {
            ObserveKey.UserInfo -> {
                if(!UserSessionManager.userUnverified) {
                    popup.hidePopup()
                }
            }

            else -> {

            }
        }
    }

}
