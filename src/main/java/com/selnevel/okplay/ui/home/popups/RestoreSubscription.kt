/*
 * Applies the backend's subscription answer to the popup on the main thread. Any type other than
 * FREE counts as active: the purchase is acknowledged, the profile is refreshed and the popup
 * closes with a restored message. A FREE type only shows a not-active message and leaves the popup
 * open.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.SubscriptionReturn
import com.selnevel.okplay.data.models.user.SubscriptionType
import kotlinx.coroutines.launch

// Extension function to handle subscription restoration
internal fun SubscriptionPopup.restoreSubscription(subscription: SubscriptionReturn, purchaseToken: String) {
    binding?.offersLoadingView?.visibility = View.GONE
    if (subscription.type != SubscriptionType.FREE.name) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The acknowledgement is not awaited, so the profile refresh and popup close run before it
        // completes.
        ioScope.launch {
            billingClient?.acknowledgePurchase(params)
        }
        updateUserProfileInfo()
        showErrorMessage(R.string.ok_play_plus_restored)
        hidePopup()
    } else {
        showErrorMessage(R.string.ok_play_plus_account_not_active)
    }
}
