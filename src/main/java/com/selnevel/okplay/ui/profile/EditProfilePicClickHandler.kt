/*
 * Marks the edit-picture tooltip as completed, then opens the edit screen for the session's
 * selected child behind the parent gate when that gate applies.
 */
package com.selnevel.okplay.ui.profile

import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.Tooltip

internal object EditProfilePicClickHandler : () -> Unit {

    override fun invoke() {
        Tooltip.ProfileEditPicture.completed = true
        // With no session or no selected child, only the tooltip flag changes and nothing opens.
        UserSessionManager.userSession?.selectedChild?.let { child ->
            NavigationManager.presentParentGatingIfNeeded {
                NavigationManager.presentEditChild(child)
            }
        }
    }
}
