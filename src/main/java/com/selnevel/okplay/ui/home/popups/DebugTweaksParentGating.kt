/*
 * A debug action that presents parent gating through NavigationManager, passing
 * DebugTweaksGoodToast as the argument.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager

object DebugTweaksParentGating : () -> Unit {
    override fun invoke() {
        NavigationManager.presentParentGating(DebugTweaksGoodToast)
    }
}
