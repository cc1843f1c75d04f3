/*
 * Reloads the popup's avatar view from the user's avatarUrl with the ImageSize.Square.size(2)
 * override, and skips the load when binding is null.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.load

internal class ProfileAvatarDisplay(private val outer: ProfileAvatarUploadCallback, private val user: User) {
    fun run() {
        outer.popup.binding?.uaAvatar?.load(user.avatarUrl, true, override = ImageSize.Square.size(2))

    }
}
