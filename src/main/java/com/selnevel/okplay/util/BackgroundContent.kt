package com.selnevel.okplay.util

import com.selnevel.okplay.ui.home.tabs.create.PlayFragment
import com.selnevel.okplay.usersession.UserSessionManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

object BackgroundContent {

    /**
     * A weak reference keeps this object from holding the fragment alive; when it is cleared or
     * unset, the refresh is skipped.
     */
    var playFragment: WeakReference<PlayFragment>? = null

    /**
     * Refreshes the play content of the stored [playFragment] in the background
     * when the user is logged in.
     */
    fun backgroundUpdatePlayContentFeed() {
        ioScope.launch {
            // Login is checked when the coroutine runs, not when it is launched.
            if (UserSessionManager.isLoggedIn) {
                playFragment?.get()?.fetchPlayContent(true)
            }
        }
    }

}
