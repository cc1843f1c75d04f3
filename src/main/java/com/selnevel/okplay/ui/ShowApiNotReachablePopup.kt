/*
 * Shows the API-unreachable popup on the navigation activity, switching to the main dispatcher
 * first so the UI work runs there.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.ui.home.popups.ApiNotReachablePopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showApiNotReachablePopup() {
    withContext(Dispatchers.Main) {
        ApiNotReachablePopup(NavigationManager.activity).showPopup()
    }
}
