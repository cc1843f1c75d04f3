package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager

internal suspend fun SubscriptionPopup.completePurchaseAgain(purchaseToken: String) {
    // Acknowledge the purchase with the billing client.
    val acknowledgePurchaseParams =
        AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
    // Suspends until billing answers; with a null billingClient nothing is acknowledged, yet the
    // steps below still run.
    billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
    binding?.offersLoadingView?.visibility = View.GONE
    updateUserProfileInfo()

    // Ask for the children's info if the user has not customized it yet.
    if (UserSessionManager.userSession?.didCustomizeChildInfo() == false) {
        NavigationManager.presentAddChildren()
    }
    hidePopup()
}
