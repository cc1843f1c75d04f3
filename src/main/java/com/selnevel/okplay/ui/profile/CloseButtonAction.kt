/*
 * Hides the navigation's profile popup if one exists, otherwise does nothing.
 */
package com.selnevel.okplay.ui.profile

import com.selnevel.okplay.ui.NavigationManager

internal object CloseButtonAction : () -> Unit {

    override fun invoke() {
        NavigationManager.profilePopup?.hidePopup()
    }
}
