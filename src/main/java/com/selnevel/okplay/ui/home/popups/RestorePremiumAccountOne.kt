/*
 * When invoked, hides the popup's offers loading view, then compares the subscription type string
 * with the FREE enum name. Any other type acknowledges the purchase token on the popup's IO scope,
 * refreshes profile info, shows the restored message and closes the popup. A FREE type only shows
 * the not-active message and leaves the popup open.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.SubscriptionReturn
import com.selnevel.okplay.data.models.user.SubscriptionType
import kotlinx.coroutines.launch

/**
 * Acknowledges the purchase and restores the premium account
 * unless the subscription is free.
 *
 */
class RestorePremiumAccountOne(
    private val subscription: SubscriptionReturn,
    private val popup: SubscriptionPopup,
    private val purchaseToken: String
) {

    operator fun invoke() {
        popup.binding?.offersLoadingView?.visibility = View.GONE
        if (subscription.type != SubscriptionType.FREE.name) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken).build()
            // Launched without waiting, so the profile update, message and hide below run before
            // acknowledgement finishes; a null billing client skips acknowledging.
            popup.ioScope.launch {
                popup.billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
            }

            popup.updateUserProfileInfo()
            popup.showErrorMessage(R.string.ok_play_plus_restored)
            popup.hidePopup()
            return
        }

        popup.showErrorMessage(R.string.ok_play_plus_account_not_active)
    }
}
