/*
 * Decides from the server's subscription reply whether a premium purchase was restored. Any type
 * whose string differs from FREE's name counts as active: the token's purchase is acknowledged,
 * the profile refreshed, the restored message shown and the popup closed. A FREE reply only shows
 * the not-active message.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.selnevel.okplay.R.string
import com.selnevel.okplay.data.models.content.SubscriptionReturn
import com.selnevel.okplay.data.models.user.SubscriptionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.verifyPremiumSubscription(
    popup: SubscriptionPopup,
    subscription: SubscriptionReturn,
    purchaseToken: String
) {

    popup.binding?.offersLoadingView?.visibility = View.GONE
    if (subscription.type != SubscriptionType.FREE.name) {

        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // This runs on ioScope and is not awaited, so the popup can close before acknowledgement
        // finishes.
        popup.ioScope.launch { popup.billingClient?.acknowledgePurchase(acknowledgePurchaseParams) }

        popup.updateUserProfileInfo()
        popup.showErrorMessage(string.ok_play_plus_restored)
        popup.hidePopup()
    } else popup.showErrorMessage(string.ok_play_plus_account_not_active)
}
