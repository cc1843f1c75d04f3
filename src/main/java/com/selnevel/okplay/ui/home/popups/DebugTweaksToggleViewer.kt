/*
 * A no-argument debug action that toggles the debug viewer through NavigationManager.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.ui.NavigationManager

object DebugTweaksToggleViewer : () -> Unit {
    override fun invoke() {
        NavigationManager.toggleDebugViewer()
    }
}
