package com.selnevel.okplay.ui.login

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.BasePopup
import com.selnevel.okplay.util.DeepLinkHandlerUtil

/** NavigationManager's list of the popups on screen (oldest first), which it keeps private. */
object PopupStack {

    @Suppress("UNCHECKED_CAST")
    fun popups() = NavigationManager::class.java.getDeclaredField("popups").apply { isAccessible = true }
        .get(NavigationManager) as MutableList<BasePopup<*>>

    /**
     * Forgets what Kotlin objects keep from an earlier test's activity in the same JVM: popups still listed
     * (NavigationManager refuses a second terms popup or parent gate while one is) and an unread link.
     */
    fun forgetEarlierTests() {
        popups().clear()
        DeepLinkHandlerUtil.url = null
    }
}
