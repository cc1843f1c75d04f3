/*
 * Marks the profile's edit-picture tooltip as completed when invoked.
 */
package com.selnevel.okplay.ui.profile

import com.selnevel.okplay.util.Tooltip

internal object TooltipEditPictureAction : () -> Unit {

    override fun invoke() {
        Tooltip.ProfileEditPicture.completed = true
    }
}
