/*
 * Handles a child avatar upload result by launching ChildAvatarDisplay with the returned child on
 * the popup's main scope, whatever success says.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.Child
import kotlinx.coroutines.launch
import java.io.File

internal class ChildAvatarUploadCallback(val popup: EditUserInfoPopup, private val file: File)
    : Function3<Boolean, Child?, String?, Unit> {

    override fun invoke(success: Boolean, child: Child?, message: String?) {
        popup.mainScope.launch {

            ChildAvatarDisplay(this@ChildAvatarUploadCallback, child).run()

        }
        // This is outside the coroutine, so it runs even when child is null.
        popup.hideLoadingView()
    }
}
