/*
 * Finishes a purchase the server has verified. The verification receipt serves as the purchase
 * token, and the spinner is hidden only after acknowledgement returns.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import kotlinx.coroutines.CoroutineScope

// Acknowledges the verified purchase, then closes the popup and asks for child info if it was never set.
internal suspend fun CoroutineScope.verifyPurchaseAcknowledge(
    popup: SubscriptionPopup,
    subVerificationObj: SubscriptionVerificationObject
) {

    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(subVerificationObj.receipt)
        .build()

    // This call suspends until billing answers, and it is skipped when there is no billing client.
    popup.billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
    popup.binding?.offersLoadingView?.visibility = View.GONE
    popup.updateUserProfileInfo()

    // A null session gives null rather than false, so add-children is not presented then.
    if (UserSessionManager.userSession?.didCustomizeChildInfo() == false) {

        NavigationManager.presentAddChildren()
    }

    popup.hidePopup()
}
