/*
 * A no-argument debug action that invalidates the current session's access token, and does nothing
 * when UserSessionManager holds no session.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.usersession.invalidateAccessToken

object DebugTweaksInvalidateToken : () -> Unit {
    override fun invoke() {
        UserSessionManager.userSession?.let { it.invalidateAccessToken() }
    }
}
