/*
 * Holds the subscription screen's state and publishes it through LiveData. setOffersItem applies
 * an offer: it derives the promo-card text, the button text and its enabled flag, and the partner
 * flag. It then rebuilds skuList and signals _setOffers. The product details the screen passes to
 * setDetailsList come back sorted by price, and the two selection setters publish the chosen
 * Google Play or Amazon product. activeOffersItem is lateinit, so setOffersItem must run before
 * anything reads it.
 */
package com.selnevel.okplay.ui.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazon.device.iap.model.Product
import com.android.billingclient.api.SkuDetails
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.OffersItem
import com.selnevel.okplay.util.AmazonIapManager
import com.selnevel.okplay.util.ResourceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionViewModel : ViewModel() {
    lateinit var activeOffersItem: OffersItem
    val _setOffers = MutableLiveData<Boolean>()
    val _skuDetailsList = MutableLiveData<List<SkuDetails>>()
    val _selectedSubscriptionSku = MutableLiveData<SkuDetails>()
    var skuList: ArrayList<String> = ArrayList()
    var monthlyPriceInteger: Long = 9990000L
    var promoCardTextValue: String = ResourceUtil.getString(R.string.promo_card_button)
    var subscriptionButtonTextValue: String = ResourceUtil.getString(R.string.try_free_and_subscribe)
    var enabledSubscriptionButton = false
    var partnerStatus = false
    var listOfRegistrationOffers: List<OffersItem>? = null
    var amazonIapManager: AmazonIapManager? = null
    var amazonPurchasingServiceSet = false
    val _selectedAmazonSubscriptionSku = MutableLiveData<Product>()

    fun setOffersItem(convertOfferObject: OffersItem) {
        try {
            viewModelScope.launch {
                activeOffersItem = convertOfferObject

                // A blank promo text falls back to the default string resource, so the card always
                // has a label.
                promoCardTextValue = if (activeOffersItem.promoCardText.isNotEmpty()) {
                    activeOffersItem.promoCardText
                } else {
                    ResourceUtil.getString(R.string.promo_card_button)

                }

                subscriptionButtonTextValue = (if (activeOffersItem.buttonCtaText.isNullOrEmpty()) {
                    ""
                } else {
                    activeOffersItem.buttonCtaText
                }) as String

                enabledSubscriptionButton = subscriptionButtonTextValue != ""

                // Partner status comes from the first product's SKU alone, matched ignoring case,
                // so "Partner_Monthly" gives true.
                partnerStatus = activeOffersItem.products[0].sku.contains("partner", true)

                createSkusList()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    //Create list of subscriptions SKU's
    private fun createSkusList() {
        try {
            // Cleared first so that applying a second offer replaces the earlier SKUs rather than
            // adding to them.
            skuList.clear()
            for (product in activeOffersItem.products) {
                skuList.add(product.sku)
            }
            viewModelScope.launch(Dispatchers.Main) {

                // True only signals that skuList has been rebuilt for the current offer.
                _setOffers.value = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun setActiveSubscription(selectedSubscriptionItem: SkuDetails) {
        // LiveData.setValue must be called on the main thread, so callers must already be on it.
        _selectedSubscriptionSku.value = selectedSubscriptionItem
    }

    fun setDetailsList(skuDetailsList: List<SkuDetails>) {
        viewModelScope.launch(Dispatchers.Main) {

            // Sorted by price in micros from low to high, so a price of 4990000 is listed before
            // 9990000.
            _skuDetailsList.value = skuDetailsList.sortedBy { it.getPriceAmountMicros() }
        }
    }

    fun setActiveAmazonSubscription(selectedSubscriptionItem: Product) {
        _selectedAmazonSubscriptionSku.value = selectedSubscriptionItem
    }
}
