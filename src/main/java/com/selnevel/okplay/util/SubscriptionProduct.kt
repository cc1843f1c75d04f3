/*
 * Abstract view of one store subscription option: its SKU, period, price and discount text, a Long
 * from getCurrency, and the matching Product.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.data.models.content.Product

abstract class SubscriptionProduct {
    abstract fun getSku(): String
    abstract fun isMonthly(): Boolean
    abstract fun getPrice(): String
    abstract fun getPeriod(): String?
    abstract fun getDiscount(): String?
    abstract fun getCurrency(): Long
    abstract fun getOfferItem(): Product?
}
