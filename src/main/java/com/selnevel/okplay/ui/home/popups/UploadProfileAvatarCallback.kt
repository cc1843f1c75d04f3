/*
 * Handles an avatar upload result for EditUserInfoPopup: when a user is returned it launches
 * ProfileUpdateBlock on the popup's mainScope, and it hides the loading view in every case.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.User
import kotlinx.coroutines.launch

class UploadProfileAvatarCallback(
    private val popup: EditUserInfoPopup
): (Boolean, User?, String?) -> Unit {

    override fun invoke(success: Boolean, user: User?, avatarUrl: String?) {
        user?.let {
            popup.mainScope.launch(block = ProfileUpdateBlock(it, this))
        }

        popup.hideLoadingView()
    }
}
