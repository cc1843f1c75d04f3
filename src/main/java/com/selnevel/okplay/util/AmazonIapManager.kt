/*
 * Bridges Amazon in-app purchasing callbacks to a SubscriptionPopup. It keeps the current Amazon
 * user and marketplace, reports available products to the popup, and sends each non-canceled
 * subscription receipt for verification. Verification pairs the receipt id and Amazon user id with
 * the SKU currently selected in the popup's view model and passes them to popup.verifyPurchase
 * from a coroutine on ioScope. Failures reach the user as toasts on the activity, which is cast to
 * MainActivity.
 */
package com.selnevel.okplay.util

import android.app.Activity
import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserData
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.data.models.user.ProviderType
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.ui.home.popups.SubscriptionPopup
import kotlinx.coroutines.launch
import timber.log.Timber

class AmazonIapManager(fragActivity: Activity, val popup: SubscriptionPopup) {

    private var activity: Activity? = fragActivity
    private var okPlayPlusSubsAvailable: Boolean = false
    var userAmazonIapData: AmazonUserIapData? = null

    fun setAmazonUserId(newAmazonUserId: String?, newAmazonMarketplace: String?) {

        // A null id clears any stored user data.
        if (newAmazonUserId == null) {
            if (userAmazonIapData != null) {
                userAmazonIapData = null
            }
        } else if (this.userAmazonIapData == null || newAmazonUserId != userAmazonIapData!!.amazonUserId) {
            // A null marketplace leaves the data null even with a valid id: ("u1", null) stores
            // null but still sets amazonPurchasingServiceSet to true.
            this.userAmazonIapData = newAmazonMarketplace?.let { AmazonUserIapData(null, null, null, newAmazonUserId, it) }
            popup.subscriptionViewModel?.amazonPurchasingServiceSet = true
        }
    }

    fun enablePurchaseForSkus(productData: Map<String, Product>) {
        okPlayPlusSubsAvailable = true
        popup.setSubsAvail(true, true, productData)
    }

    fun disableAllPurchases() {
        okPlayPlusSubsAvailable = false
    }

    fun handleSubscriptionPurchase(receipt: Receipt, userData: UserData) {
        try {
            // Canceled receipts are skipped without any message.
            if (!receipt.isCanceled) {
                grantSubscriptionPurchase(receipt, userData)
            }
        } catch (e: Throwable) {
            (activity as MainActivity).toastLong("Purchase cannot be completed, please retry")
        }
    }

    private fun grantSubscriptionPurchase(receipt: Receipt, userData: UserData) {
        try {
            // The catch below only guards starting the coroutine; the verification itself runs
            // later on ioScope.
            ioScope.launch {
                // Without a selected SKU in the view model, nothing is verified.
                popup.subscriptionViewModel?._selectedAmazonSubscriptionSku?.value?.let {
                    val subscriptionVerificationObject = SubscriptionVerificationObject(
                            receipt = receipt.receiptId,
                            sku = it.sku,
                            restore = false,
                            platform = ProviderType.AMAZON,
                            externalId = userData.userId
                    )
                    popup.verifyPurchase(subscriptionVerificationObject)
                }
            }
        } catch (e: Throwable) {
            Timber.e("Failed to grant entitlement purchase, with error %s", e.message)
        }
    }

    fun handleReceipt(requestId: String?, receipt: Receipt, userData: UserData?) {
        // Only SUBSCRIPTION receipts are acted on; other product types fall through to the empty
        // branch.
        when (receipt.productType) {
            ProductType.SUBSCRIPTION -> {
                // userData must be non-null for subscription receipts, and the non-null assertion
                // runs outside handleSubscriptionPurchase's try.
                handleSubscriptionPurchase(receipt, userData!!)
            }
            else -> {}
        }
    }

    fun purchaseFailed(sku: String?) {
        (activity as MainActivity).toastLong("Purchase failed!")
    }

    companion object {
        private const val TAG = "AmazonIAPManager"
    }
}
