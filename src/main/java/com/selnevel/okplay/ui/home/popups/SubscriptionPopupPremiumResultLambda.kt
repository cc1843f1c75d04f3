/*
 * Handles the result of an in-app purchase check for the subscription popup, and makes every UI
 * change on the popup's main scope. With a purchase, a FREE session type counts as restored and
 * closes the popup, and any other type shows the not-active message.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.selnevel.okplay.R.string
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.usersession.UserSessionManager
import kotlinx.coroutines.launch

internal class SubscriptionPopupPremiumResultLambda(private val outer: SubscriptionPopupPremiumCheckLambda) : (Boolean) -> Unit {

    override fun invoke(hasInAppPurchase: Boolean) {

        if (hasInAppPurchase) {

            // With no session or no type, nothing is shown.
            UserSessionManager.userSession?.subscriptionType?.let {

                outer.popup.mainScope.launch {
                    if (it == SubscriptionType.FREE) {
                        outer.popup.showErrorMessage(string.ok_play_plus_restored)
                        outer.popup.hidePopup()
                    } else {
                        outer.popup.showErrorMessage(string.ok_play_plus_account_not_active)
                    }
                }
            }
        } else {

            outer.popup.mainScope.launch {

                // Only this branch hides the offers spinner.
                outer.popup.binding?.offersLoadingView?.visibility = View.GONE
                outer.popup.showErrorMessage(string.ok_play_plus_account_not_active)
            }
        }
    }
}
