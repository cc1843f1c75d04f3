/*
 * Adapts an Amazon Product to SubscriptionProduct by deriving the price, period label, offer item
 * and discount from the SKU text. Each check matches SkuPeriod values case-insensitively, and
 * Monthly is tested before Annual, so a SKU containing both is treated as monthly.
 */
package com.selnevel.okplay.util

import com.amazon.device.iap.model.Product
import com.selnevel.okplay.R
import com.selnevel.okplay.usersession.UserSessionManager
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * A wrapper for [Product] exposing it as a [SubscriptionProduct].
 */
class AmazonSubscriptionProduct(
    private val product: Product
) : SubscriptionProduct() {

    override fun getSku() = product.sku

    /**
     * When the store gives no price, a fixed price is chosen by period, and any other SKU gets an
     * empty string.
     */
    override fun getPrice() = product.price ?: getPeriodPrice()

    private fun getPeriodPrice(): String {
        return when {
            getSku().contains(SkuPeriod.Monthly.value, true) -> "$4.99"
            getSku().contains(SkuPeriod.Annual.value, true) -> "$29.99"
            else -> ""
        }
    }

    override fun getPeriod(): String {
        return when {
            product.sku.contains(SkuPeriod.Weekly.value, true) -> ResourceUtil.getString(R.string.weeks)
            product.sku.contains(SkuPeriod.Monthly.value, true) -> ResourceUtil.getString(R.string.month)
            product.sku.contains(SkuPeriod.Annual.value, true) -> ResourceUtil.getString(R.string.year)
            else -> ""
        }
    }

    /**
     * A SKU matching neither period passes null to getProduct.
     */
    override fun getOfferItem() = UserSessionManager.subscriptionService.getProduct(when {
        getSku().contains(SkuPeriod.Monthly.value, true) -> Period.MONTHLY
        getSku().contains(SkuPeriod.Annual.value, true) -> Period.ANNUAL
        else -> null
    }?.value)

    override fun getDiscount(): String {
        return try {
            val monthlyPrice = UserSessionManager.subscriptionService.monthlyPriceInteger
                ?.times(productPeriodInt)?.toFloat()
            // For example, with monthlyPriceInteger 5 on an annual SKU, the total is 60; if the
            // price converts to 30, the result is (60 - 30) / 60 * 100 = 50.
            val priceDiff = monthlyPrice?.minus(getPrice().currencyToLong())
            val discountPercent = monthlyPrice?.let { priceDiff?.div(it) }?.times(100)?.roundToInt()

            ResourceUtil.getString(R.string.subscription_discount, discountPercent)
        } catch (e: Exception) {
            // Any failure is logged and gives an empty discount.
            Timber.e(e)
            ""
        }
    }

    /**
     * Weekly and unmatched SKUs count as one month.
     */
    private val productPeriodInt: Int
        get() = when {
            getSku().contains(SkuPeriod.Monthly.value, true) -> 1
            product.sku.contains(SkuPeriod.Annual.value, true) -> 12
            else -> 1
        }

    override fun getCurrency() = getPrice().currencyToLong()

    override fun isMonthly() = getSku().contains(SkuPeriod.Monthly.value, true)
}
