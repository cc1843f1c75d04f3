/*
 * Handles the result of a child avatar update by launching ChildAvatarBitmapDisplay on the popup's
 * main scope, then hiding the loading view.
 */
package com.selnevel.okplay.ui.home.popups

import android.graphics.Bitmap
import com.selnevel.okplay.data.models.user.Child
import kotlinx.coroutines.launch

internal class ChildAvatarBitmapCallback(val popup: EditUserInfoPopup, private val bitmap: Bitmap)
    : Function3<Boolean, Child?, String?, Unit> {

    override fun invoke(success: Boolean, child: Child?, message: String?) {
        popup.mainScope.launch {
            ChildAvatarBitmapDisplay(this@ChildAvatarBitmapCallback, child).run()
        }
        // This sits outside the coroutine, so the loading view hides even when child is null or
        // success is false.
        popup.hideLoadingView()
    }
}
