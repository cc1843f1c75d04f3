/*
 * A no-argument debug action that deletes account avatars through UserSessionManager.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.usersession.UserSessionManager

object DebugTweaksDeleteAvatars : () -> Unit {
    override fun invoke() {
        UserSessionManager.deleteAccountAvatars()
    }
}
