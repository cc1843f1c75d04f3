package com.selnevel.okplay.ui.home.popups

import com.amazon.device.iap.PurchasingService
import timber.log.Timber

/**
 * Requests the amazon product data for the given set of skus
 */
internal class AmazonSkusRequest(private val hashSet: HashSet<String>) {

    /**
     * Asks the amazon purchasing service for the product data, or logs an error if there are no skus
     */
    fun execute() {
        // An empty set never reaches the purchasing service; it is only logged as an error.
        if (hashSet.isNotEmpty()) {
            PurchasingService.getProductData(hashSet)
        } else {
            Timber.e("Did not retrieve amazon product skus")
        }
    }
}
