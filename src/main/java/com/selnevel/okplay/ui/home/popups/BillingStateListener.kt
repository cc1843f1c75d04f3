package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.selnevel.okplay.R
import kotlinx.coroutines.launch

/**
 * Reacts to the Google Play billing connection by fetching offers on success, or by showing an
 * error otherwise.
 */
class BillingStateListener(private val popup : SubscriptionPopup): BillingClientStateListener {

    /**
     * Update UI to reflect google play services failed connection
     */
    override fun onBillingServiceDisconnected() {
        // Only an error message is shown here; nothing reconnects the client.
        popup.showErrorMessage(R.string.google_play_billing_disconnected)
    }

    /**
     * Retrieves the offers when the billing setup succeeded, otherwise shows an
     * error message and the link to the google play store.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                popup.getOffers()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                popup.showErrorMessage(R.string.google_play_billing_unavailable)

                //Hide the recycler view and display url to google play store
                popup.mainScope.launch {
                    // View changes are launched on mainScope rather than made directly in the
                    // billing callback.
                    popup.binding?.offersLoadingView?.visibility = View.GONE
                    popup.binding?.subscriptionItemsRecyclerview?.visibility = View.GONE
                    popup.binding?.googlePlayLink?.visibility = View.VISIBLE
                }

            }
            else -> {
                // Any other response code hides the list and shows the store link, just as
                // BILLING_UNAVAILABLE does, but with a general error text.
                popup.showErrorMessage(R.string.google_play_billing_issue)

                //Hide the recycler view and display url to google play store
                popup.mainScope.launch {
                    popup.binding?.offersLoadingView?.visibility = View.GONE
                    popup.binding?.subscriptionItemsRecyclerview?.visibility = View.GONE
                    popup.binding?.googlePlayLink?.visibility = View.VISIBLE
                }
            }
        }
    }
}
