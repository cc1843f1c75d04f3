/*
 * Shows Amazon store subscription products as selectable rows in a RecyclerView, each with its
 * price, billing period, trial length and an optional savings banner. Products arrive through
 * subscriptionProducts and the selected row index lives in selectedSubscriptionItem. Each bind of
 * the selected row, and each click, passes that product to SubscriptionViewModel. Trial and banner
 * data come from the matching entry in offersList. With ctaButtonEnabled false, a click also
 * starts the purchase through SubscriptionPopup right away.
 */
package com.selnevel.okplay.ui.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.amazon.device.iap.model.Product as AmazonProduct
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.DiscountInfoType
import com.selnevel.okplay.data.models.content.Product
import com.selnevel.okplay.databinding.VerticalSubscriptionItemBinding
import com.selnevel.okplay.ui.home.popups.SubscriptionPopup
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.currencyToLong
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * ctaButtonEnabled decides two things: whether each row shows its check view, and whether a tap
 * only selects a row or also starts buying it.
 */
class AmazonSubscriptionItemRecyclerAdapter(
    private val subscriptionViewModel: SubscriptionViewModel,
    private val subscriptionPopup: SubscriptionPopup,
    private val ctaButtonEnabled: Boolean = false,
    private val offersList:List<Product>
) :
    RecyclerView.Adapter<AmazonSubscriptionItemRecyclerAdapter.SubscriptionItemSelectViewHolder>() {

    /**
     * Replacing the list redraws every row but keeps selectedSubscriptionItem as it is. With the
     * default of 1, the second row starts selected, and a list with fewer than two products starts
     * with no row selected.
     */
    var subscriptionProducts = listOf<AmazonProduct>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    // refreshes the previously and newly selected rows when the selection changes
    var selectedSubscriptionItem: Int by Delegates.observable(1) { property, oldValue, newValue ->
        when (newValue) {
            in 0 until subscriptionProducts.size -> {
                // now selectedSubscriptionItem == newValue
                notifyItemChanged(oldValue)
                // Redrawing the new row matters beyond looks: its onBindViewHolder pass sends that
                // product to the view model as the active subscription. An index outside the list
                // is still stored, but it triggers no redraw.
                notifyItemChanged(newValue)
            }
        }
    }


    /**
     * Reads the row views through the binding from onCreateViewHolder. The inner modifier lets
     * getOfferObject read the adapter's offersList.
     */
    inner class SubscriptionItemSelectViewHolder(private val subscriptionTypeItemBinding: VerticalSubscriptionItemBinding) :
        RecyclerView.ViewHolder(subscriptionTypeItemBinding.root) {

        /**
         * Fills every text, colour and visibility on each call, so a recycled row keeps nothing
         * from the product it showed before.
         */
        fun bind(
            skuDetails: AmazonProduct,
            selected: Boolean,
            ctaButtonEnabled: Boolean
        ) {
            // Uses the store price when there is one, otherwise the hard-coded fallback for the
            // sku's period.
            var period: String
            var stringResource: String?

            period = skuDetails.price ?: setPeriodPrice(
                skuDetails.sku
                        )

            // Builds the title from the price and a period label, for example "$9.99" with the
            // month string for a monthly sku.
            stringResource = ResourceUtil.getString(
                R.string.subscription_item_product_info,
                period,
                checkPeriodValue(
                    skuDetails.sku
                )
            )

            // setting menu item main title
            stringResource?.let {
                subscriptionTypeItemBinding.productName.text = it
            }

            // setting menu item trial text here
            val offerObject = getOfferObject(skuDetails)

            // Puts the offer's trialDays next to the lowercased "day" string into the trial line.
            stringResource = ResourceUtil.getString(
                R.string.subscription_item_trial_info,
                "${offerObject?.trialDays} ${ResourceUtil.getString(R.string.day).lowercase(Locale.getDefault())}"
            )
            stringResource?.let {
                subscriptionTypeItemBinding.billingCycleDetails.text = it
            }


            subscriptionTypeItemBinding.productDetailHeader.layoutParams =
                subscriptionTypeItemBinding.productDetailHeader.layoutParams as? ViewGroup.MarginLayoutParams
            // The check view appears only in CTA mode; the active or inactive check image is set
            // further down, in the selection branches.
            if (ctaButtonEnabled) {
                subscriptionTypeItemBinding.subscriptionItemCheckView.visibility = View.VISIBLE
            } else {
                subscriptionTypeItemBinding.subscriptionItemCheckView.visibility = View.GONE
            }


            // Read once and shared by both selection branches, which differ only in drawables and
            // text colours.
            val bannerText = offerObject?.bannerText
            if (selected) {

                subscriptionTypeItemBinding.subscriptionProduct.setBackgroundResource(R.drawable.subscription_item_bg_active)
                if (ctaButtonEnabled) {
                    subscriptionTypeItemBinding.subscriptionItemCheckBg.setImageDrawable(
                        ResourceUtil.getDrawable(
                            R.drawable.active_subscription
                        )
                    )
                }
                subscriptionTypeItemBinding.productName.setTextColor(ResourceUtil.getColor(R.color.white))
                subscriptionTypeItemBinding.billingCycleDetails.setTextColor(
                    ResourceUtil.getColor(R.color.white)
                )
                // A null or empty banner hides the header, so a row shows a banner only when its
                // offer has a non-empty bannerText.
                when (bannerText) {
                    null -> {
                        subscriptionTypeItemBinding.productDetailHeader.visibility =
                            View.GONE
                    }
                    "" -> {
                        subscriptionTypeItemBinding.productDetailHeader.visibility =
                            View.GONE
                    }
                    else -> {
                        subscriptionTypeItemBinding.productDetailHeader.visibility =
                            View.VISIBLE
                        subscriptionTypeItemBinding.productDetailHeader.setBackgroundResource(R.drawable.horizontal_subscription_header_section_active)

                        subscriptionTypeItemBinding.productDetailHeader.setTextColor(
                            ResourceUtil.getColor(R.color.white)
                        )

                        // Only percentage offers get a computed figure added after the banner
                        // text; any other discount type shows the banner text alone.
                        if (offerObject?.discountInfoType == DiscountInfoType.PERCENTAGE) {
                            // Uses the same price choice as the title (store price, else fallback)
                            // so the savings match the price on screen.
                            val priceCurrencyFormat = if (skuDetails.price != null) {
                                 skuDetails.price!!.currencyToLong()
                            } else {
                                setPeriodPrice(skuDetails.sku).currencyToLong()
                            }

                            // An annual sku is compared against 12 monthly payments and a monthly
                            // sku against one, so a monthly row works out to 0% unless its price
                            // differs from monthlyPriceInteger.
                            val productSavingCalculator = productSavingsCalculatorPercent(
                                getSubscriptionPeriodInt(skuDetails.sku),
                                priceCurrencyFormat
                            )
                            subscriptionTypeItemBinding.productDetailHeader.text = buildString {
                                append(bannerText)
                                append(" ")
                                append(productSavingCalculator)
                            }
                        } else {
                            subscriptionTypeItemBinding.productDetailHeader.text = bannerText
                        }

                    }
                }

            } else {
                // The unselected style uses an inactive background and dark text (black title,
                // grey billing line) instead of white.
                subscriptionTypeItemBinding.subscriptionProduct.setBackgroundResource(R.drawable.subscription_item_bg_inactive)
                if (ctaButtonEnabled) {

                    subscriptionTypeItemBinding.subscriptionItemCheckBg.setImageDrawable(
                        ResourceUtil.getDrawable(
                            R.drawable.inactive_subscription
                        )
                    )
                }

                subscriptionTypeItemBinding.productName.setTextColor(ResourceUtil.getColor(R.color.black))
                subscriptionTypeItemBinding.billingCycleDetails.setTextColor(
                    ResourceUtil.getColor(R.color.grey_2)
                )
                // Applies the same banner rules as the selected branch, with the inactive header
                // drawable and black text.
                when (bannerText) {
                    null -> {
                        subscriptionTypeItemBinding.productDetailHeader.visibility =
                            View.GONE
                    }
                    "" -> {
                        subscriptionTypeItemBinding.productDetailHeader.visibility =
                            View.GONE
                    }
                    else -> {
                        subscriptionTypeItemBinding.productDetailHeader.visibility =
                            View.VISIBLE
                        subscriptionTypeItemBinding.productDetailHeader.setBackgroundResource(R.drawable.horizontal_subscription_header_section)

                        subscriptionTypeItemBinding.productDetailHeader.setTextColor(
                            ResourceUtil.getColor(R.color.black)
                        )

                        if (offerObject?.discountInfoType == DiscountInfoType.PERCENTAGE) {
                            val priceCurrencyFormat = if (skuDetails.price != null) {
                                skuDetails.price!!.currencyToLong()
                            } else {
                                setPeriodPrice(skuDetails.sku).currencyToLong()
                            }

                            val productSavingCalculator = productSavingsCalculatorPercent(
                                getSubscriptionPeriodInt(skuDetails.sku),
                                priceCurrencyFormat
                            )
                            subscriptionTypeItemBinding.productDetailHeader.text = buildString {
                                append(bannerText)
                                append(" ")
                                append(productSavingCalculator)
                            }
                        } else {
                            subscriptionTypeItemBinding.productDetailHeader.text = bannerText
                        }


                    }
                }

            }
        }

        /**
         * Finds the offer by the period word in the store sku. That word is matched
         * case-insensitively in the sku but case-sensitively in offersList entries. single throws
         * if no entry matches or more than one matches, and any other sku gives null.
         */
        fun getOfferObject(skuDetails: AmazonProduct): Product? {
            return if (skuDetails.sku.contains("monthly",true)){
                offersList.single { it.sku.contains("monthly") }
            }else if (skuDetails.sku.contains("annual", true)){
                offersList.single { it.sku.contains("annual") }
            }else{ null}
        }

    }

    /**
     * The row count follows subscriptionProducts alone; offersList does not limit how many rows
     * appear.
     */
    override fun getItemCount(): Int {
        return subscriptionProducts.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AmazonSubscriptionItemRecyclerAdapter.SubscriptionItemSelectViewHolder {
        // Inflates vertical_subscription_item without attaching it, which leaves attaching to the
        // RecyclerView as the adapter contract requires.
        val itemRowBinding: VerticalSubscriptionItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.vertical_subscription_item,
            parent,
            false
        )
        return SubscriptionItemSelectViewHolder(itemRowBinding)
    }

    override fun onBindViewHolder(
        holder: AmazonSubscriptionItemRecyclerAdapter.SubscriptionItemSelectViewHolder,
        position: Int
    ) {
        // Only positions inside the current list are bound; any other position leaves the holder
        // untouched.
        when (position) {
            in 0 until subscriptionProducts.size -> {
                // Binding the selected row is what first tells the view model which product is
                // active, before any tap.
                if (position == selectedSubscriptionItem)
                    subscriptionViewModel.setActiveAmazonSubscription(subscriptionProducts[position])

                holder.bind(subscriptionProducts[position], position == selectedSubscriptionItem, ctaButtonEnabled)

                // The listener keeps the position it was bound with. Setting
                // selectedSubscriptionItem redraws both the old and the new rows before the view
                // model is updated.
                holder.itemView.setOnClickListener {
                    selectedSubscriptionItem = position
                    subscriptionViewModel.setActiveAmazonSubscription(subscriptionProducts[position])
                    // When there is no separate CTA button, a tap on a row is the purchase action
                    // itself.
                    if(!ctaButtonEnabled) {
                        purchaseSelectedItem(subscriptionProducts[position])
                    }

                }
            }
        }
    }

    /**
     * Hands the product to the popup, which runs the Amazon purchase flow.
     */
    private fun purchaseSelectedItem(selectedProductSku: AmazonProduct) {
        subscriptionPopup.startAmazonSubscriptionPurchaseFlow(selectedProductSku)
    }

    // maps the billing period named in the sku to a readable period label
    private fun checkPeriodValue(sku: String): String {

        // "weekly" is checked first, so a sku naming more than one period gets the weekly label.
        // An unknown sku gets an empty label.
        return if (sku.contains("weekly",true)) {
            ResourceUtil.getString(R.string.weeks)
        } else if (sku.contains("monthly",true)) {
            ResourceUtil.getString(R.string.month)
        } else if (sku.contains("annual", true)) {
            ResourceUtil.getString(R.string.year)
        } else {
            ""
        }
    }

    // fallback price shown when the store returns no price for the sku
    private fun setPeriodPrice(sku: String): String {

        // The returned text is also parsed with currencyToLong for the savings calculation. A sku
        // that is neither monthly nor annual gets an empty string.
        return if (sku.contains("monthly",true)) {
            "$9.99"
        } else if (sku.contains("annual", true))  {
            "$59.99"
        } else {
            ""
        }
    }


    /**
     * Returns "N% off" from the cost of productPeriod months at the view model's monthly price.
     * For example, a monthly price of 10 and an annual price parsed as 60 give 120 total and 60
     * saved, so the result is "50% off".
     */
    private fun productSavingsCalculatorPercent(productPeriod: Int, productPrice: Long): String {
        return try {
            val monthlyToAnnualSubscriptionPrice =
                subscriptionViewModel.monthlyPriceInteger.times(productPeriod)

            val totalCost = monthlyToAnnualSubscriptionPrice.toFloat()
            // A price above the full-period cost makes this negative, which yields a negative
            // percentage.
            val discount = totalCost - productPrice
            val discountPercentage = (discount / totalCost) * 100
            // A zero total with a zero price gives NaN, which roundToInt rejects. The catch then
            // turns that into an empty string.
            val finalPercent = discountPercentage.roundToInt()
            "$finalPercent% off"
        } catch (ex: Exception) {
            // Logs the failure and returns an empty string, so the banner shows its text followed
            // by a space and no figure.
            Timber.e(ex)
            ""
        }
    }

    /**
     * Gives the number of months the sku's price covers: 12 for annual, 1 for monthly and for
     * anything else.
     */
    private fun getSubscriptionPeriodInt(
        skuValue: String
    ): Int {
        return if (skuValue.contains("monthly",true)){
            1
            }else if (skuValue.contains("annual",true))
                 12
        else 1
    }

}
