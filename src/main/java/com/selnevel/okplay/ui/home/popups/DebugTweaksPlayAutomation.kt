/*
 * A no-argument debug action that asks NavigationManager to play an automation item.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager

object DebugTweaksPlayAutomation : () -> Unit {
    override fun invoke() {
        NavigationManager.playAutomationItem()
    }
}
