/*
 * Shows a list of billing SKUs as selectable subscription rows and sends the chosen SKU to the
 * view model and, in direct-purchase mode, to the popup's purchase flow. Assigning the SKU list
 * redraws every row. Changing the selected index redraws only the old and new rows. Each bind
 * formats the price, billing period and trial text, then looks up an offer from the product list
 * by period to show an optional banner. For percentage offers the banner adds a saving computed
 * against the view model's monthly price.
 */
package com.selnevel.okplay.ui.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.DiscountInfoType
import com.selnevel.okplay.data.models.content.Product
import com.selnevel.okplay.databinding.VerticalSubscriptionItemBinding
import com.selnevel.okplay.ui.home.popups.SubscriptionPopup
import com.selnevel.okplay.util.ResourceUtil
import java.util.Currency
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import timber.log.Timber

class SubscriptionItemRecyclerAdapter(
    private val subscriptionViewModel: SubscriptionViewModel,
    private val subscriptionPopup: SubscriptionPopup,
    private val ctaButtonEnabled: Boolean = false,
    private val offersList: List<Product>
) : RecyclerView.Adapter<SubscriptionItemRecyclerAdapter.SubscriptionItemSelectViewHolder>() {

    /**
     * Replacing the list keeps the current selected index.
     */
    var subscriptionProducts: List<SkuDetails> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return subscriptionProducts.count()
    }

    /**
     * These ISO-8601 strings must equal the SKU's subscriptionPeriod exactly for getOfferObject to
     * find an offer.
     */
    enum class Period(val period: String) {
        MONTHLY("P1M"),
        QUARTERLY("P3M"),
        ANNUAL("P1Y"),
    }

    /**
     * Starts at 1, so the second row is selected first. The observer runs on every assignment,
     * even when the value does not change. It refreshes rows only when the new index exists, so
     * choosing row 2 after row 1 rebinds rows 1 and 2.
     */
    var selectedSubscriptionItem: Int by Delegates.observable(1) { property, oldValue, newValue ->
        val newItemCount = subscriptionProducts.count()
        if (newValue in 0 until newItemCount) {
            notifyItemChanged(oldValue)
            notifyItemChanged(newValue)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionItemSelectViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val subscriptionTypeItemBinding: VerticalSubscriptionItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.vertical_subscription_item,
                parent,
                false
            )
        return SubscriptionItemSelectViewHolder(subscriptionTypeItemBinding)
    }

    override fun onBindViewHolder(holder: SubscriptionItemSelectViewHolder, position: Int) {
        val itemCount = subscriptionProducts.count()
        // Skips positions outside the current list, for example a bind that runs just after the
        // list has shrunk.
        if (position !in 0 until itemCount) {
            return
        }
        // The view model's active SKU is updated every time the selected row is bound, including
        // the first bind, and not only on click.
        if (position == selectedSubscriptionItem) {
            subscriptionViewModel.setActiveSubscription(subscriptionProducts[position])
        }
        holder.bind(subscriptionProducts[position], position == selectedSubscriptionItem, ctaButtonEnabled)
        // The listener keeps the position from this bind. Setting the selection first queues the
        // redraw of the old and new rows, then purchase and the active SKU follow.
        holder.itemView.setOnClickListener {
            selectedSubscriptionItem = position
            // No purchase should happen if the cta button is enabled
            if (!ctaButtonEnabled) {
                purchaseSelectedItem(subscriptionProducts[position])
            }
            subscriptionViewModel.setActiveSubscription(subscriptionProducts[position])
        }
    }

    private fun purchaseSelectedItem(selectedProductSku: SkuDetails) {
        subscriptionPopup.startSubscriptionPurchaseFlow(selectedProductSku)
    }

    inner class SubscriptionItemSelectViewHolder(private val subscriptionTypeItemBinding: VerticalSubscriptionItemBinding): RecyclerView.ViewHolder(subscriptionTypeItemBinding.root) {
        fun bind(skuDetails: SkuDetails, selected:Boolean, ctaButtonEnabled: Boolean) {
            // The row title joins the formatted price with the period word. A non-trial P1M gives
            // the bare "month" text.
            val infoString: String = ResourceUtil.getString(R.string.subscription_item_product_info, getPriceString(skuDetails.priceAmountMicros, skuDetails.priceCurrencyCode), checkPeriodValue(skuDetails.subscriptionPeriod, false))

            subscriptionTypeItemBinding.productName.text = infoString
            // Passing true makes single units show their count, as in "1 month".
            subscriptionTypeItemBinding.billingCycleDetails.text = ResourceUtil.getString(R.string.subscription_item_trial_info, checkPeriodValue(skuDetails.freeTrialPeriod, true))

            var productDetailHeaderLayoutParams: ViewGroup.MarginLayoutParams? = subscriptionTypeItemBinding.productDetailHeader.layoutParams as? ViewGroup.MarginLayoutParams
            val offerObject = getOfferObject(skuDetails)

            // The check icon is shown only in CTA mode; the selected and unselected branches below
            // set its image only in that mode as well.
            if (ctaButtonEnabled) {
                subscriptionTypeItemBinding.subscriptionItemCheckView.visibility = View.VISIBLE
            }
            else {
                subscriptionTypeItemBinding.subscriptionItemCheckView.visibility = View.GONE
            }

            subscriptionTypeItemBinding.productDetailHeader.layoutParams = productDetailHeaderLayoutParams

            if (selected) {
                subscriptionTypeItemBinding.subscriptionProduct.setBackgroundResource(R.drawable.subscription_item_bg_active)

                if (ctaButtonEnabled) {
                    subscriptionTypeItemBinding.subscriptionItemCheckBg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.active_subscription))
                }

                subscriptionTypeItemBinding.productName.setTextColor(ResourceUtil.getColor(R.color.white))
                subscriptionTypeItemBinding.billingCycleDetails.setTextColor(ResourceUtil.getColor(R.color.white))



                // The banner is hidden when there is no offer for this period or its text is null
                // or empty. The selected style uses the active header background and white text.
                if (offerObject?.bannerText == null)
                    subscriptionTypeItemBinding.productDetailHeader.visibility = View.GONE
                else if (offerObject.bannerText!= "") {
                    subscriptionTypeItemBinding.productDetailHeader.visibility = View.VISIBLE
                    subscriptionTypeItemBinding.productDetailHeader.setBackgroundResource(R.drawable.horizontal_subscription_header_section_active)
                    subscriptionTypeItemBinding.productDetailHeader.setTextColor(ResourceUtil.getColor(R.color.white))


                    // Only percentage offers get the computed saving appended, for example "Best
                    // value - 33% off".
                    if (offerObject.discountInfoType == DiscountInfoType.PERCENTAGE) {
                        // Apply savings calculator to the price
                        var savingsCalculator = productSavingsCalculatorPercent(getSubscriptionPeriodInt(skuDetails.subscriptionPeriod), skuDetails.priceAmountMicros)

                        subscriptionTypeItemBinding.productDetailHeader.text = "${offerObject.bannerText} - $savingsCalculator"
                    }
                    else subscriptionTypeItemBinding.productDetailHeader.text = offerObject.bannerText

                }
                else subscriptionTypeItemBinding.productDetailHeader.visibility = View.GONE


            } else {
                // Unselected rows use the inactive background, black name and grey billing text.
                // They hide or show the banner with the same rules as selected rows.
                subscriptionTypeItemBinding.subscriptionProduct.setBackgroundResource(R.drawable.subscription_item_bg_inactive)

                if (ctaButtonEnabled) {
                    subscriptionTypeItemBinding.subscriptionItemCheckBg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.inactive_subscription))
                }

                subscriptionTypeItemBinding.productName.setTextColor(ResourceUtil.getColor(R.color.black))
                subscriptionTypeItemBinding.billingCycleDetails.setTextColor(ResourceUtil.getColor(R.color.grey_2))

                if (offerObject?.bannerText == null) subscriptionTypeItemBinding.productDetailHeader.visibility = View.GONE
                else if (offerObject.bannerText == "") subscriptionTypeItemBinding.productDetailHeader.visibility = View.GONE
                else {
                    subscriptionTypeItemBinding.productDetailHeader.visibility = View.VISIBLE
                    subscriptionTypeItemBinding.productDetailHeader.setBackgroundResource(R.drawable.horizontal_subscription_header_section)
                    subscriptionTypeItemBinding.productDetailHeader.setTextColor(ResourceUtil.getColor(R.color.black))

                    if (offerObject.discountInfoType == DiscountInfoType.PERCENTAGE) {
                        // Apply savings calculator to the price
                        var period = getSubscriptionPeriodInt(skuDetails.subscriptionPeriod)
                        var savingsCalculator = productSavingsCalculatorPercent(period, skuDetails.priceAmountMicros)
                        subscriptionTypeItemBinding.productDetailHeader.text = "${offerObject.bannerText} - $savingsCalculator"
                    }
                    else subscriptionTypeItemBinding.productDetailHeader.text = offerObject.bannerText
                }


            }
        }

        /**
         * Turns micros into hundredths and puts a decimal point before the last two digits. For
         * example 4,990,000 becomes 499, then "4.99". The float conversion drops a trailing zero,
         * so 5,000,000 shows as "5.0". The symbol comes from Currency for the default locale.
         */
        private fun getPriceString(priceMicro: Long, currencyCode: String): String {
            val currency = Currency.getInstance(currencyCode)
            val symbol = currency.symbol
            val price = priceMicro/10000
            val priceString = price.toString()
            val priceStringBuffer = StringBuffer(priceString)
            val finalPrice = priceStringBuffer.insert(priceString.length - 2, ".").toString().toFloat()
            return "${symbol}$finalPrice"
        }

        /**
         * Converts a period to whole months: P1Y gives 12, P3M gives 3, P30D gives 1. Years take
         * precedence, so P1Y6M gives 12. ThreeTen parses weeks as days, so P1W becomes 7 days, and
         * 7 / 30 gives 0.
         */
        private fun getSubscriptionPeriodInt(periodVal: String): Int {
            val period = org.threeten.bp.Period.parse(periodVal)
            if (period.years != 0) return period.years*12
            if (period.months != 0) return period.months
            else return period.days/30
        }

        /**
         * single throws if no offer SKU, or more than one, contains the period keyword. Periods
         * other than the three in the enum return null, which hides the banner.
         */
        fun getOfferObject(skuDetails: SkuDetails): Product? {
            when(skuDetails.subscriptionPeriod) {
                Period.MONTHLY.period -> return offersList.single { it.sku.contains("monthly") }
                Period.QUARTERLY.period -> return offersList.single { it.sku.contains("quarterly") }
                Period.ANNUAL.period -> return offersList.single { it.sku.contains("annual") }
                else -> return null
            }
        }
    }

    /**
     * Builds the period word from the largest non-zero unit only: P1Y gives "year", or "1 year"
     * for a trial; P3M gives "3 months".
     */
    private fun checkPeriodValue(periodVal: String, trial: Boolean): String {
        val period = org.threeten.bp.Period.parse(periodVal)
        if (period.years != 0) {
            return when {
                period.years == 1 && !trial -> ResourceUtil.getString(R.string.year)
                else -> "${period.years} ${when {
                    period.years > 1 -> ResourceUtil.getString(R.string.years)
                    else -> ResourceUtil.getString(R.string.year)
                }}"
            }
        }
        else if (period.months != 0) {
            return when {
                period.months == 1 && !trial -> ResourceUtil.getString(R.string.month)
                else -> "${period.months} ${when {
                    period.months > 1 -> ResourceUtil.getString(R.string.months)
                    else -> ResourceUtil.getString(R.string.month)
                }}"
            }
        }
        else if (period.days in 7..28) {
            // 7 to 28 days are shown as whole weeks, so P14D gives "2 weeks" and P10D gives "1
            // week".
            val docs = period.days / 7
            return "$docs ${when {
                docs > 1 -> ResourceUtil.getString(R.string.weeks)
                else -> ResourceUtil.getString(R.string.week)
            }}"
        }
        else if (period.days > 28) {
            // 29 to 31 days count as one month. Longer spans divide by 30, so P60D gives "2
            // months".
            return if (period.days <= 31) {
                when {
                    trial -> "1 ${ResourceUtil.getString(R.string.month)}"
                    else -> ResourceUtil.getString(R.string.month)
                }
            } else {
                val months = period.days / 30
                "$months ${ResourceUtil.getString(R.string.months)}"
            }

        }
        else
            return "${period.days} ${when {
                period.days > 1 -> ResourceUtil.getString(R.string.days)
                else -> ResourceUtil.getString(R.string.day)
            }}"
    }

    /**
     * The expected price is the monthly price times the period in months, and the saving is its
     * relative difference from the SKU price, rounded. For example, a monthly price of 4,990,000
     * over 12 months gives 5988, an annual price of 39,990,000 gives 3999, and (5988 − 3999) /
     * 5988 × 100 rounds to "33% off".
     */
    private fun productSavingsCalculatorPercent(productPeriod: Int, productPrice: Long): String {
        return try {
            val amountSavedInPercent =
                (((((subscriptionViewModel.monthlyPriceInteger * productPeriod) / 10000).toFloat()) - (productPrice / 10000)) / ((subscriptionViewModel.monthlyPriceInteger * productPeriod) / 10000).toFloat() * 100).roundToInt()
            "$amountSavedInPercent% off"
        } catch (e: Exception) {
            // A zero monthly total gives NaN, and roundToInt throws on NaN. The exception is
            // logged and an empty string is returned, so the banner then ends with " - ".
            Timber.e(e)
            ""
        }
    }
}
