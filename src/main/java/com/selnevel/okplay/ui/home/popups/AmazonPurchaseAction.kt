/*
 * Starts a subscription-purchase performance trace, then asks the Amazon in-app purchasing service
 * to buy the given product.
 */
package com.selnevel.okplay.ui.home.popups

import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.Product
import com.selnevel.okplay.util.PerformanceMetricsUtil

class AmazonPurchaseAction(private val selectedProductSku: Product) {
    
    operator fun invoke() {
        // The trace starts before the purchase request, so the request falls inside the traced
        // span.
        PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.SubscriptionPurchase)
        // Only the product's SKU string is passed to the service.
        PurchasingService.purchase(selectedProductSku.sku)
    }
}
