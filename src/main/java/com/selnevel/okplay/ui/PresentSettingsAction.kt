/*
 * Singleton no-argument action that shows SettingsPopup on the current navigation activity.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.ui.home.popups.SettingsPopup

object PresentSettingsAction : (() -> Unit) {
    override fun invoke() {
        SettingsPopup(NavigationManager.activity).showPopup()
    }
}
