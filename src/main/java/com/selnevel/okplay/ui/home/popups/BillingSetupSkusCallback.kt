package com.selnevel.okplay.ui.home.popups

/**
 * Creates the amazon skus set from the skus list once invoked, whatever the result passed in
 */
internal class BillingSetupSkusCallback(private val skusList: ArrayList<String>, private val popup : SubscriptionPopup) : (Boolean) -> Unit {

    /**
     * The success flag is ignored, so the amazon set is built either way.
     */
    override fun invoke(success: Boolean) {
        popup.createAmazonSkusSet(skusList)
    }
}
