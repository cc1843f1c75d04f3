/*
 * Closes an EmailValidationPopup when a UserInfo session notification arrives and the session no
 * longer reports the user as unverified, and ignores every other key. It is both a function of
 * UserSessionNotification and a NotificationListener, so it can be called directly or through
 * handleNotification.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.UserSessionNotification
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener

class UserSessionListener(
    private val popup: EmailValidationPopup
) : (UserSessionNotification) -> Unit, NotificationListener {
    // The session notifier hands every notification here; only session ones reach invoke.
    override fun handleNotification(notification: Notification) {
        (notification as? UserSessionNotification)?.let { invoke(it) }
    }

    override fun invoke(it: UserSessionNotification) {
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
