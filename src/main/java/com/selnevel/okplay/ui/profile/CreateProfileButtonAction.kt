/*
 * Opens the signup popup, passing the Me entry point from EventsManager.
 */
package com.selnevel.okplay.ui.profile

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.EventsManager

internal object CreateProfileButtonAction : () -> Unit {

    override fun invoke() {
        NavigationManager.presentSignupPopup(EventsManager.EntryPoint.Me)
    }
}
