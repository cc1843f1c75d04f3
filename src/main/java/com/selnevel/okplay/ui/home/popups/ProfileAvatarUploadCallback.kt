/*
 * Handles a profile avatar upload result by launching ProfileAvatarDisplay for the returned user
 * on the popup's main scope, then hiding the loading view.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.User
import kotlinx.coroutines.launch

internal class ProfileAvatarUploadCallback(val popup: EditUserInfoPopup)
    : Function3<Boolean, User?, String?, Unit> {

    override fun invoke(success: Boolean, user: User?, message: String?) {
        // A null user skips the reload entirely, but the loading view below is still hidden.
        user?.let {
            popup.mainScope.launch {

                ProfileAvatarDisplay(this@ProfileAvatarUploadCallback, it).run()

            }
        }
        popup.hideLoadingView()
    }
}
