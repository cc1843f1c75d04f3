/*
 * A no-argument debug action that asks NavigationManager to delete the profile.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager

object DebugTweaksDeleteProfile : () -> Unit {
    override fun invoke() {
        NavigationManager.deleteProfile()
    }
}
