package com.selnevel.okplay.ui.login

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.BasePopup

/** NavigationManager's list of the popups on screen (oldest first), which it keeps private. */
object PopupStack {

    @Suppress("UNCHECKED_CAST")
    fun popups() = NavigationManager::class.java.getDeclaredField("popups").apply { isAccessible = true }
        .get(NavigationManager) as MutableList<BasePopup<*>>

}
