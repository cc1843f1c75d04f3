/*
 * A no-argument debug action that asks UserSessionManager to clear all cache.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.usersession.UserSessionManager

object DebugTweaksClearCache : () -> Unit {
    override fun invoke() {
        UserSessionManager.clearAllCache()
    }
}
