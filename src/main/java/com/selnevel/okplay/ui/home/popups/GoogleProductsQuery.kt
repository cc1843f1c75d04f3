package com.selnevel.okplay.ui.home.popups

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker

internal class GoogleProductsQuery(private val popup : SubscriptionPopup) {

    /**
     * Sends query request to Google Play Services Billing Client api for the skus that are saved in the subscription view model
     * under skuList. If the view model skuList is empty, retrieve offers from api.
     */
    fun execute() {

        // When offline, nothing is queried and the popup is left as it is.
        if(ConnectivityChecker.isOnline()) {
            val params = SkuDetailsParams.newBuilder()

            // A null view model or a null skuList also skips the query.
            popup.subscriptionViewModel?.skuList?.let { list ->

                if (list.isEmpty()) {
                    // On success the same list reference is sent, so it only holds skus if
                    // getOffers filled it in place. On failure nothing is queried.
                    UserSessionManager.userSession?.getOffers { success ->
                        if (success) {
                            params.setSkusList(list).setType(BillingClient.SkuType.SUBS)
                            popup.setBillingClientSkus(params)
                        }
                    }
                } else {
                    params.setSkusList(list).setType(BillingClient.SkuType.SUBS)
                    popup.setBillingClientSkus(params)
                }
            }
        }

    }
}
