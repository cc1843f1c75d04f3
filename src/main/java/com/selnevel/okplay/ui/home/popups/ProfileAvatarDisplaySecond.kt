/*
 * Performs the same avatar reload as ProfileAvatarDisplay, but reaches the popup through a
 * ProfileAvatarUploadSecondCallback; a null binding skips it.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.load

internal class ProfileAvatarDisplaySecond(private val outer: ProfileAvatarUploadSecondCallback, private val user: User) {
    fun run() {
        outer.popup.binding?.uaAvatar?.load(user.avatarUrl, true, override = ImageSize.Square.size(2))

    }
}
