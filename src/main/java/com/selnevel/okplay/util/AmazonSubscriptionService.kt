/*
 * Connects the Amazon in-app purchasing SDK to the shared SubscriptionService flow. Each SDK
 * request (product data, purchase, purchase updates) returns a request id. The caller's callback
 * is stored in callbacks under that id's string, then removed and invoked when the listener method
 * for the matching response runs. startSubscriptionSession registers this object as the listener
 * and asks for user data, whose Amazon user id is attached to restored and resumed verifications.
 * Receipts from purchase-update responses collect in receiptsList, which restore and resume read
 * from.
 */
package com.selnevel.okplay.util

import androidx.appcompat.app.AppCompatActivity
import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserDataResponse
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.ProviderType
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.ui.home.popups.DebugMessage
import com.selnevel.okplay.ui.home.popups.DebugMessageCategory
import com.selnevel.okplay.ui.home.popups.DebugViewerDataSource
import com.selnevel.okplay.usersession.UserSessionManager
import kotlinx.coroutines.launch
import timber.log.Timber

class AmazonSubscriptionService : SubscriptionService(), PurchasingListener {
    /**
     * Written only by onUserDataResponse; stays null until a successful response carries a user
     * id, and a cached value is not replaced while later responses keep a non-null id.
     */
    private var userAmazonIapData: AmazonUserIapData? = null
    /**
     * Keyed by the request id's string; every response handler removes the entry before invoking
     * it, so each callback fires at most once and a response with no pending entry does nothing.
     */
    var callbacks: MutableMap<String, ((Boolean) -> Unit)> = mutableMapOf()

    //non-cancelled receipts collected from purchase updates responses
    var receiptsList: MutableList<Receipt> = mutableListOf()
    /**
     * Set by purchaseItem and cleared when the purchase callback or a resumed verification
     * finishes; resumePurchaseIfNeeded does nothing while it is false.
     */
    var isPurchaseFlow: Boolean = false

    override fun startSubscriptionSession(activity: AppCompatActivity?, entryPoint: EventsManager.EntryPoint, productsCallback: (Boolean) -> Unit) {
        // Registered before getUserData is requested so that response reaches onUserDataResponse.
        PurchasingService.registerListener(OkPlayApplication.applicationContext(), this)
        super.startSubscriptionSession(activity, entryPoint, productsCallback)
        PurchasingService.getUserData()
    }

    override fun purchaseItem(item: SubscriptionProduct, callback: (Boolean) -> Unit) {
        isPurchaseFlow = true
        PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.SubscriptionPurchase)
        // The wrapper clears isPurchaseFlow before forwarding the result, so a delivered purchase
        // response ends eligibility for resumePurchaseIfNeeded.
        callbacks[PurchasingService.purchase(item.getSku()).toString()] = {
            isPurchaseFlow = false
            callback(it)
        }
    }

    override fun restorePurchase(callback: (Boolean) -> Unit) {
        callbacks[amazonGetPurchaseUpdates()] = {
            if (it) {
                // On success, verifies the first stored non-canceled receipt as a restored
                // purchase with the cached Amazon user id.
                val amazonReceipt = receiptsList.firstOrNull { !it.isCanceled }
                amazonReceipt?.let {
                    verifyRestoredPurchase(SubscriptionVerificationObject(it.receiptId, it.sku, true, ProviderType.AMAZON, userAmazonIapData?.amazonUserId), callback)
                }
            } else {
                // Reached when onPurchaseUpdatesResponse reports false: no receipt after the last
                // page, a failed or unsupported request, or an exception.
                showToastMsg(ResourceUtil.getString(R.string.ok_play_plus_account_not_active))
                callback(false)
            }
        }
    }

    override suspend fun completePurchase(svo: SubscriptionVerificationObject, completion: () -> Unit) {
        // Reports the receipt as fulfilled to Amazon before the user data refresh that ends with
        // completion.
        PurchasingService.notifyFulfillment(svo.receipt, FulfillmentResult.FULFILLED)
        refreshUserData(svo, completion)
    }

    override fun resumePurchaseIfNeeded() {
        // Super creators are skipped, and so is any call made while no purchase started by
        // purchaseItem is pending.
        if (UserSessionManager.isSuperCreator || !isPurchaseFlow) return
        callbacks[amazonGetPurchaseUpdates()] = {
            if (it) {
                val amazonReceipt = receiptsList.firstOrNull { !it.isCanceled }
                amazonReceipt?.let {
                    verifyPurchase(SubscriptionVerificationObject(it.receiptId, it.sku, true, ProviderType.AMAZON, userAmazonIapData?.amazonUserId), { isPurchaseFlow = false })
                }
            }
        }
    }

    override fun fetchProducts() {
        // Local copy so the null-or-empty check smart-casts for the loop below.
        val skuList = this.skuList
        if (skuList.isNullOrEmpty()) {
            productsCallback?.invoke(false)
            productsCallback = null
        } else {
            // getProductData takes a set, so duplicate SKUs collapse; for example ["a", "a", "b"]
            // becomes {"a", "b"}.
            val set: HashSet<String> = HashSet()
            for (sku in skuList) {
                set.add(sku)
            }
            ioScope.launch {
                if (set.isNotEmpty()) {
                    productsCallback?.let {
                        // Hands the products callback to callbacks under the request id and nulls
                        // the field so it is handed off only once; onProductDataResponse later
                        // invokes it.
                        callbacks[PurchasingService.getProductData(set).toString()] = it
                        productsCallback = null
                    }
                } else {
                    productsCallback?.invoke(false)
                    productsCallback = null
                    Timber.e("Did not retrieve amazon product skus")
                }
            }
        }
    }

    override fun onUserDataResponse(response: UserDataResponse) {
        when(response.requestStatus) {
            UserDataResponse.RequestStatus.SUCCESSFUL -> {
                // A null user id clears the cached data; a non-null id is cached only when nothing
                // is cached yet.
                if (response.userData.userId == null) {
                    if (userAmazonIapData != null) {
                        userAmazonIapData = null
                    }
                } else if (userAmazonIapData == null) {
                    userAmazonIapData = AmazonUserIapData(amazonUserId = response.userData.userId, amazonMarketplace = response.userData.marketplace)
                }
            }
            else -> {
                Timber.e("onUserDataResponse ${response.requestStatus.name} $response")
                userAmazonIapData = null
            }
        }
    }

    override fun onProductDataResponse(response: ProductDataResponse) {
        val key = response.requestId.toString()
        when(response.requestStatus) {
            ProductDataResponse.RequestStatus.SUCCESSFUL -> {
                // Replaces the whole product list, one AmazonSubscriptionProduct per returned
                // product entry, before reporting true.
                subscriptionProducts = response.productData.entries.map {
                    AmazonSubscriptionProduct(it.value)
                }
                callbacks.remove(key)?.invoke(true)
            }
            else -> callbacks.remove(key)?.invoke(false)
        }
    }

    override fun onPurchaseResponse(response: PurchaseResponse) {
        DebugViewerDataSource.append(DebugMessageCategory.MISC, DebugMessage("Amazon Purchase Response", response.toString(), R.color.yellow))
        val key = response.requestId.toString()
        when(response.requestStatus) {
            PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                // A SUCCESSFUL status with a canceled receipt is reported as failure with a toast.
                if (!response.receipt.isCanceled) {
                    // The verification result is forwarded to the callback stored by purchaseItem;
                    // the user id comes from this response rather than from the cache.
                    verifyPurchase(SubscriptionVerificationObject(response.receipt.receiptId, response.receipt.sku, false, ProviderType.AMAZON, response.userData.userId)) {
                        callbacks.remove(key)?.invoke(it)
                    }
                    PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.SubscriptionPurchase, TraceParam(success = true))
                } else {
                    callbacks.remove(key)?.invoke(false)
                    showToastMsg(ResourceUtil.getString(R.string.subscription_cannot_complete))
                }
            }
            PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> {
                callbacks.remove(key)?.invoke(false)
                showToastMsg(ResourceUtil.getString(R.string.subscription_cannot_complete_reason, response.requestStatus.name))
            }
            PurchaseResponse.RequestStatus.INVALID_SKU, PurchaseResponse.RequestStatus.FAILED, PurchaseResponse.RequestStatus.NOT_SUPPORTED -> {
                callbacks.remove(key)?.invoke(false)
                showToastMsg(ResourceUtil.getString(R.string.subscription_purchase_failed))
            }
            else -> callbacks.remove(key)?.invoke(false)
        }
        PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.SubscriptionPurchase, TraceParam(success = false))
    }

    override fun onPurchaseUpdatesResponse(response: PurchaseUpdatesResponse) {
        // Receipt handling runs on ioScope, so the debug append at the end of this method does not
        // wait for it.
        ioScope.launch {
            response.receipts?.let {
                // Only non-canceled receipts are stored, so the later non-canceled lookup returns
                // the first receipt stored.
                receiptsList.addAll(it.filter { !it.isCanceled })
            }
            val key = response.requestId.toString()
            try {
                when (response.requestStatus) {
                    PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> {
                        // Reports true only when a receipt exists and a callback is still pending
                        // under this request id.
                        val restoredReceipt = receiptsList.firstOrNull { !it.isCanceled }
                        var foundReceipt = false
                        restoredReceipt?.let {
                            callbacks.remove(key)?.let { callback ->
                                callback(true)
                                foundReceipt = true
                            }
                        }
                        if (!foundReceipt) {
                            // For example, if page 1 has no receipts and more remain, a new
                            // request R2 is issued and the callback moves from R1 to R2; a receipt
                            // on page 2 then reports true.
                            if (response.hasMore()) {
                                amazonGetPurchaseUpdates(key)
                            } else {
                                callbacks.remove(key)?.invoke(false)
                            }
                        }
                    }
                    // Statuses not listed leave the callback pending.
                    PurchaseUpdatesResponse.RequestStatus.FAILED, PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED -> callbacks.remove(key)?.invoke(false)
                    else -> { }
                }
            } catch (e: Exception) {
                // Any exception while handling the response reports false, so the caller still
                // gets an answer.
                Timber.e(e)
                callbacks.remove(key)?.invoke(false)
            }
        }
        DebugViewerDataSource.append(DebugMessageCategory.MISC, DebugMessage("Amazon Purchase Updates Response", response.toString(), R.color.yellow))
    }

    //requests purchase updates and moves any callback pending on oldRequestId to the new request id
    fun amazonGetPurchaseUpdates(oldRequestId: String? = null): String {
        // Passing false asks the SDK for updates since the last sync rather than the full history.
        val request = PurchasingService.getPurchaseUpdates(false)
        val current = oldRequestId?.let { callbacks.remove(it) }
        val key = request.toString()
        // With no old id, or nothing pending under it, the new request starts with no callback,
        // and the caller stores one under the returned key.
        current?.let { callbacks[key] = it }
        return key
    }
}
