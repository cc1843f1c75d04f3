/*
 * Applies the result of a child update: a returned child becomes the popup's editActiveChild, and
 * a Nickname update also refreshes the displayed name on the main scope.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.data.models.user.AddNewChild
import com.selnevel.okplay.data.models.user.Child
import kotlinx.coroutines.launch

internal class UpdateChildInfoCallback(
    val popup: EditUserInfoPopup,
    private val updateChildInfo: AddNewChild,
    private val updateType: EditUserInfoPopup.ChildUpdateType
)
    : Function3<Boolean, Child?, String?, Unit> {

    override fun invoke(success: Boolean, child: Child?, message: String?) {
        if (child != null) {
            // This is set for every update type, while a null child keeps the previous
            // editActiveChild.
            popup.editActiveChild = child

            // Only a nickname change needs the displayed name refreshed
            when (updateType) {
                EditUserInfoPopup.ChildUpdateType.Nickname -> {
                    popup.mainScope.launch {
                        ChildNameDisplay(child, this@UpdateChildInfoCallback).run()
                    }
                }
                else -> {
                }
            }
        }
        // This runs whether or not child is null, so a failed update still clears the loading
        // view.
        popup.hideLoadingView()
    }
}
