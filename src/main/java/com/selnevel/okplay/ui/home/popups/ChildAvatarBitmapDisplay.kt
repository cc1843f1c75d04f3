/*
 * Reloads the popup's avatar view from the child's avatarUrl with the ImageSize.Square.size(2)
 * override, and does nothing when the child or binding is null.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.load

internal class ChildAvatarBitmapDisplay(private val outer: ChildAvatarBitmapCallback, private val child: Child?) {
    fun run() {
        child?.let { c ->
            outer.popup.binding?.uaAvatar?.load(c.avatarUrl, true, override = ImageSize.Square.size(2))
        }
    }
}
