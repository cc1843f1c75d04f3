/*
 * Wraps a Play Billing SkuDetails as a SubscriptionProduct, exposing its SKU, formatted price,
 * price in micros and a localized period label. The label comes from parsing the ISO-8601
 * subscriptionPeriod with ThreeTen's Period. If parsing fails, it falls back to a year or month
 * label picked from the SKU name. The discount compares the subscription service's monthly price,
 * scaled to this product's length in months, against this SKU's own price.
 */
package com.selnevel.okplay.util

import com.android.billingclient.api.SkuDetails
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Product
import com.selnevel.okplay.usersession.UserSessionManager
import timber.log.Timber
import kotlin.math.floor
import kotlin.math.roundToInt

class GoogleSubscriptionProduct(
    val skuDetails: SkuDetails
) : SubscriptionProduct() {

    override fun getSku(): String = skuDetails.sku

    override fun getPrice(): String = skuDetails.price

    override fun getPeriod(): String? {
        try {
            val subscriptionPeriod = org.threeten.bp.Period.parse(skuDetails.subscriptionPeriod)

            // The first non-zero unit wins, checked as years, then months, then days, so P1Y gives
            // the years plural with quantity 1.
            return when {
                subscriptionPeriod.years != 0 -> {
                    ResourceUtil.getQuantityString(
                        R.plurals.years,
                        subscriptionPeriod.years
                    )
                }
                subscriptionPeriod.months != 0 -> {
                    ResourceUtil.getQuantityString(
                        R.plurals.months,
                        subscriptionPeriod.months
                    )
                }
                // Integer division floors the week count, so P7D gives 1, P10D gives 1 and P28D
                // gives 4.
                7 <= subscriptionPeriod.days && subscriptionPeriod.days <= 28 -> {
                    val weeks = floor(((subscriptionPeriod.days / 7).toDouble())).toInt()
                    ResourceUtil.getQuantityString(
                        R.plurals.weeks,
                        weeks
                    )
                }
                subscriptionPeriod.days > 28 -> {
                    // 29 to 31 days count as one month; longer spans divide by 30, so P60D gives 2
                    // months.
                    val months = if (subscriptionPeriod.days > 31) (subscriptionPeriod.days / 30) else 1
                    ResourceUtil.getQuantityString(
                        R.plurals.months,
                        months
                    )
                }
                else -> ResourceUtil.getQuantityString(
                    R.plurals.days,
                    subscriptionPeriod.days
                )
            }

        } catch (e: Exception) {
            Timber.e(e)
            // Used when subscriptionPeriod cannot be parsed: an SKU containing the annual marker
            // gets the year label, and any other SKU gets the month label.
            return if (skuDetails.sku.contains(SkuPeriod.Annual.value)) {
                ResourceUtil.getString(R.string.year)
            } else {
                ResourceUtil.getString(R.string.month)
            }
        }
    }

    /**
     * The offer is looked up by the raw period string, such as P1M, not by SKU.
     */
    override fun getOfferItem(): Product?  =
        UserSessionManager.subscriptionService.getProduct(skuDetails.subscriptionPeriod)


    override fun getDiscount(): String? {
        return try {

            // Both prices are divided by 10000 so they compare at one scale; for example, a
            // monthly value of 4990000 times 12 months gives 5988.
            val baseMonthlyValueMicro = UserSessionManager.subscriptionService.monthlyPriceInteger?.times(getProductPeriodInt())?.div(10000)?.toFloat()

            val discountValue = (baseMonthlyValueMicro?.minus((skuDetails.priceAmountMicros / 10000)))

            // With a base of 5988 and a price of 39900000 micros, which scales to 3990, the saving
            // is 1998, and 1998 / 5988 * 100 rounds to 33.
            val discount = baseMonthlyValueMicro?.let { base ->
                discountValue?.let { discountValue ->
                    ((discountValue / (base))*100).roundToInt()
                }
            }
            ResourceUtil.getString(R.string.subscription_discount, discount)
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * Years count as 12 months each, and any months in the same period are ignored, so P1Y6M gives
     * 12. A period with only days is divided by 30, so P30D gives 1 and P7D gives 0.
     */
    private fun getProductPeriodInt(): Int {
        val parsed = org.threeten.bp.Period.parse(skuDetails.subscriptionPeriod)

        return when {
            parsed.years != 0 -> {
                parsed.years * 12
            }
            parsed.months != 0 -> {
                parsed.months
            }
            else -> {
                (parsed.days / 30)
            }
        }
    }

    override fun getCurrency(): Long = skuDetails.priceAmountMicros

    /**
     * Exact string match against the monthly period value, with no parsing.
     */
    override fun isMonthly(): Boolean =
        skuDetails.subscriptionPeriod == Period.MONTHLY.value
}
