/*
 * Reacts to a password update result by launching SubmitPasswordUpdateMessage on the popup's main
 * scope; only the success flag is passed on.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.User
import kotlinx.coroutines.launch

internal class SubmitPasswordUpdateCallback(val popup: EditUserInfoPopup)
    : Function3<Boolean, User?, String?, Unit> {
    override fun invoke(success: Boolean, user: User?, message: String?) {
        popup.mainScope.launch {
            SubmitPasswordUpdateMessage(this@SubmitPasswordUpdateCallback, success).run()
        }
    }
}
