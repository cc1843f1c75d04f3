package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Async Queries the Google Play Services Billing Client for the builder sku params and returns a list if there are products
 * available. If there are no products available, set the subscription popup default messages.
 */
internal class SkuDetailsRequest(private val popup : SubscriptionPopup, private val params : SkuDetailsParams.Builder) {

    suspend fun execute(){
        // Only the query runs on the IO dispatcher; the view updates below run on the caller's
        // context.
        val skuDetailsResult = withContext(Dispatchers.IO){
            popup.billingClient?.querySkuDetails(params.build())
        }
        val skuDetailsList =  skuDetailsResult?.skuDetailsList

        // A null client, a null result or an empty list all count as no products.
        if(skuDetailsList.isNullOrEmpty()){
            popup.binding?.offersLoadingView?.visibility = View.GONE
            popup.binding?.subscriptionItemsRecyclerview?.visibility = View.GONE
            popup.binding?.failedToRetrieveProductInfo?.visibility = View.VISIBLE

            //If there are no products returned but the client is ready then call the api to check
            // if a user has active offers from a previous purchase attempt.
            if(popup.billingClient?.isReady == true) {
                // This call is skipped when the client is null or not ready.
                popup.getOffers()
            }
        } else {
            popup.subscriptionViewModel?.setDetailsList(skuDetailsList)
            popup.setDefaultActiveOffer()
            popup.setSubscriptionProductsList()
        }
    }
}
