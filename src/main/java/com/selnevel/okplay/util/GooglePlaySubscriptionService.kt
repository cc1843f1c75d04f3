/*
 * Sells and restores subscriptions through the Google Play Billing client, on top of
 * SubscriptionService. fetchProducts builds the client and starts a connection.
 * onBillingSetupFinished then either queries subscription details for skuList, sorted by price, or
 * reports failure. Either way the result goes to productsCallback, which each path clears after
 * calling. purchaseItem first checks for an existing purchased subscription and offers a restore
 * instead; otherwise it saves purchaseCallBack and launches the billing flow. The flow's result
 * arrives in onPurchasesUpdated, which sends it for verification. purchaseItem and restorePurchase
 * depend on a connected client, because checkForExistingPurchases only calls back when the client
 * exists and is ready.
 */
package com.selnevel.okplay.util

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.ProviderType
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import kotlinx.coroutines.launch
import timber.log.Timber

class GooglePlaySubscriptionService : SubscriptionService(), PurchasesUpdatedListener,
    BillingClientStateListener {

    /**
     * Null until fetchProducts builds it. endSubscriptionSession and onBillingServiceDisconnected
     * set it back to null, so the next fetchProducts creates and connects a fresh client.
     */
    private var billingClient: BillingClient? = null

    /**
     * Held from launching the billing flow until onPurchasesUpdated. Each result path there
     * invokes it and then clears it, so a later update cannot reach an earlier caller.
     */
    private var purchaseCallBack: ((success: Boolean) -> Unit)? = null

    private fun connectToBillingService() {
        try {
            val billingClient = this.billingClient
            // Connects only when a client exists and is not already ready. This class is the state
            // listener, so the outcome arrives in onBillingSetupFinished or
            // onBillingServiceDisconnected.
            if (null != billingClient && !billingClient.isReady)
                billingClient.startConnection(this)

        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    override fun purchaseItem(item: SubscriptionProduct, callback: (success: Boolean) -> Unit) {
        // This trace is stopped in onPurchasesUpdated, and marked successful only when Play
        // reports OK with a purchase list.
        PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.SubscriptionPurchase)
        checkForExistingPurchases { token, sku ->
            if (null != token && null != sku) {
                mainScope.launch {
                    // An active subscription already on this Play account leads to a restore
                    // prompt rather than a second purchase. Only a positive answer runs
                    // restorePurchase, passing the same callback.
                    NavigationManager.presentExistingAccountPopup {
                        if (it == DialogInterface.BUTTON_POSITIVE) {
                            restorePurchase(callback)
                        }
                    }
                }
            } else {
                (item as? GoogleSubscriptionProduct)?.apply {
                    // Only a GoogleSubscriptionProduct carries the SkuDetails needed to launch the
                    // flow; any other product type starts nothing.
                    purchaseCallBack = callback
                    startGooglePurchase(this.skuDetails)
                }
            }
        }
    }

    // Check to see if the user had restored a previous purchase
    // and if so update their status
    private fun checkSuperCreatorStatus(callback: (success: Boolean) -> Unit) {
        UserSessionManager.userSession?.refreshUserData { fetchedUserData ->
            mainScope.launch {
                // Success needs both a successful refresh and a non-FREE type. For example, a
                // refresh returning true with type FREE yields false and the "not active" toast.
                val isSuperCreator = fetchedUserData &&
                        UserSessionManager.userSession?.subscriptionType != SubscriptionType.FREE

                val message = if (isSuperCreator) {
                    ResourceUtil.getString(R.string.ok_play_plus_restored)
                } else {
                    ResourceUtil.getString(R.string.ok_play_plus_account_not_active)
                }
                showToastMsg(message)
                callback(isSuperCreator)
            }
        }
    }

    override fun restorePurchase(callback: (success: Boolean) -> Unit) {
        checkForExistingPurchases { token, sku ->
            if (null != token && null != sku) {
                // The restore flag distinguishes this from a new purchase, which
                // onPurchasesUpdated sends with false.
                val subscriptionVerificationObject = SubscriptionVerificationObject(
                    receipt = token,
                    sku = sku,
                    restore = true,
                    platform = ProviderType.GOOGLE
                )
                verifyRestoredPurchase(subscriptionVerificationObject, callback)
            } else {
                // Without a purchase on this Play account, the status already held on the user's
                // account decides the result.
                checkSuperCreatorStatus(callback)
            }
        }
    }

    override suspend fun completePurchase(
        svo: SubscriptionVerificationObject,
        function: () -> Unit
    ) {
        // The receipt field holds the Play purchase token. acknowledgePurchase is the suspending
        // billing extension, so refreshUserData runs only after the acknowledge call returns.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(svo.receipt)
            .build()
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
        refreshUserData(svo, function)
    }

    override fun endSubscriptionSession() {
        super.endSubscriptionSession()
        // Ends the connection before dropping the reference, so a later fetchProducts starts from
        // a new client.
        billingClient?.apply { endConnection() }
        billingClient = null
    }

    internal fun startGooglePurchase(selectedProductSku: SkuDetails) {
        // With no activity, no flow is launched and purchaseCallBack stays set until a later
        // onPurchasesUpdated.
        activity?.also { activity ->
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(selectedProductSku)
                .build()
            billingClient?.launchBillingFlow(activity, flowParams)
        }
    }

    override fun fetchProducts() {
        // While a client exists, repeat calls do nothing. Products are delivered later through
        // onBillingSetupFinished and didFetchProducts, not by this call.
        if (null == billingClient) {
            try {
                billingClient = BillingClient.newBuilder(OkPlayApplication.applicationContext())
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
                connectToBillingService()
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    internal fun openPlay() {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com"))
            // Failures such as no app able to handle the intent are only logged.
            activity?.startActivity(intent)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun didFetchProducts() {
        // A null skuList is reported as failure straight away, without querying Play.
        skuList?.let {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(it)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            billingClient?.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && null != skuDetailsList) {
                    // Sorts by priceAmountMicros in descending order. For example, 49990000
                    // (49.99) comes before 4990000 (4.99), so the most expensive plan is first.
                    subscriptionProducts = (skuDetailsList.sortedWith(Comparator { obj1, obj2 ->
                        compareValues(obj2.priceAmountMicros, obj1.priceAmountMicros)
                    }).map { skuDetail -> GoogleSubscriptionProduct(skuDetail) })

                    productsCallback?.invoke(true)
                    productsCallback = null
                }
            }
        } ?: run {
            productsCallback?.invoke(false)
            productsCallback = null
        }
    }

    private fun checkForExistingPurchases(callback: (token: String?, sku: String?) -> Unit) {
        val billingClient = this.billingClient
        if ((null != billingClient && billingClient.isReady)) {
            // Only subscription purchases are queried. The first one in PURCHASED state wins, with
            // its first SKU; pending ones are skipped. An empty list gives (null, null).
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchasesList ->
                for (purchase in purchasesList) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        callback(purchase.purchaseToken, purchase.skus[0])
                        return@queryPurchasesAsync
                    }
                }
                callback(null, null)
            }
        }
    }

    /* GOOGLE PLAY BILLING CALLBACK METHODS */

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        try {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Only the first purchase in the list, and its first SKU, are verified.
                val purchaseToken = purchases[0].purchaseToken
                val subscriptionSku = purchases[0].skus[0]

                verifyPurchase(SubscriptionVerificationObject(
                    purchaseToken,
                    subscriptionSku,
                    false,
                    ProviderType.GOOGLE,
                    null
                )) { purchaseSuccess ->
                    purchaseCallBack?.invoke(purchaseSuccess)
                    purchaseCallBack = null
                }
                // Marked successful once Play reports OK, without waiting for verification. The
                // return skips the failure trace at the end.
                PerformanceMetricsUtil.stopTrace(
                    type = PerformanceMetricsUtil.TraceType.SubscriptionPurchase,
                    traceParam = TraceParam(success = true)
                )
                return
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                // A timeout fails the purchase and shows the timed-out message, not the generic
                // error.
                purchaseCallBack?.invoke(false)
                purchaseCallBack = null
                showToastMsg(ResourceUtil.getString(R.string.purchase_timed_out))
            } else {
                Timber.e("google play purchase error ${billingResult.debugMessage}")
                purchaseCallBack?.invoke(false)
                purchaseCallBack = null
                // A user cancel fails without a toast. Any other error shows the message with
                // Play's debug text appended.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED)
                    showToastMsg("${ResourceUtil.getString(R.string.subscription_purchase_error_message)} ${billingResult.debugMessage}")
            }
        } catch (exception: Exception) {
            // Also covers exceptions thrown in the OK branch, such as indexing an empty list, so
            // the caller still gets false.
            Timber.e(exception)
            purchaseCallBack?.invoke(false)
            purchaseCallBack = null
        }
        // Reached by every path except the OK return, so each failure records an unsuccessful
        // trace.
        PerformanceMetricsUtil.stopTrace(
            type = PerformanceMetricsUtil.TraceType.SubscriptionPurchase,
            traceParam = TraceParam(success = false)
        )
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // OK goes on to the product query, which invokes productsCallback itself.
            BillingClient.BillingResponseCode.OK -> didFetchProducts()

            // No dialog in this case; products are reported as unavailable.
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                productsCallback?.invoke(false)
                productsCallback = null
            }

            else -> {
                // The dialog is posted to the main scope. productsCallback is invoked just below,
                // without waiting for the user's choice.
                mainScope.launch {
                    NavigationManager.showDialog(
                        null,
                        when (billingResult.responseCode) {
                            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                                R.string.google_play_billing_unavailable
                            }

                            else -> {
                                R.string.google_play_billing_issue
                            }
                        },
                        R.string.go_to_google_play, R.string.cancel,
                        null, null
                    ) {
                        if (it == DialogInterface.BUTTON_POSITIVE) {
                            openPlay()
                        }
                    }
                }
                productsCallback?.invoke(false)
                productsCallback = null
            }
        }
    }

    /**
     * Reports failure to any pending products request. The client is dropped, so the next
     * fetchProducts builds and connects a new one.
     */
    override fun onBillingServiceDisconnected() {
        billingClient = null
        productsCallback?.invoke(false)
        productsCallback = null
        // Shown on every disconnect, including ones with no pending products request.
        showToastMsg(ResourceUtil.getString(R.string.google_play_billing_disconnected))
    }
}
