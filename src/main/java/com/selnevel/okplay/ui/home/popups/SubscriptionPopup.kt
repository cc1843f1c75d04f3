/*
 * Shows subscription offers, starts purchases and sends the resulting tokens to the backend for
 * verification, using Google Play Billing or, through setSubsAvail and
 * startAmazonSubscriptionPurchaseFlow, Amazon's PurchasingService. The init block wires click and
 * scroll handlers and opens a billing connection; a successful setup runs getOffers, which queries
 * subscription details on ioScope, stores them in the session's SubscriptionViewModel, picks the
 * default offer and binds a RecyclerView adapter on mainScope. Purchase results reach
 * purchaseUpdateListener and go through getUserToken, verifyPurchase and then
 * updateUserProfileInfo. Restore goes through getPurchases and getAndroidPurchases to
 * verifyUserAccountIsPremium. hidePopup ends the connection and nulls the client, so later billing
 * calls do nothing until the client is created again.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.Product
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.ProviderType
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.databinding.PopupSubscriptionBinding
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.subscription.AmazonSubscriptionItemRecyclerAdapter
import com.selnevel.okplay.ui.subscription.SubscriptionItemRecyclerAdapter
import com.selnevel.okplay.ui.subscription.SubscriptionViewModel
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.currencyToLong
import com.selnevel.okplay.util.formatText

import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

import java.io.IOException

/**
 * The activity is the lifecycle owner for the offers observer, the host for the Play billing flow
 * and the context used to open the Play link.
 */
class SubscriptionPopup(private val activity: AppCompatActivity) :
    BasePopup<PopupSubscriptionBinding>(activity) {

    /**
     * Play calls this for every purchase update. Only the first purchase and its first SKU are
     * sent for verification, and each branch stops the SubscriptionPurchase trace started in
     * startSubscriptionPurchaseFlow.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        try {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Verification runs asynchronously, so the trace below is stopped as a success as
                // soon as Play reports the purchase, before the server replies.
                getUserToken(purchases[0].skus[0], purchases[0].purchaseToken)
                PerformanceMetricsUtil.stopTrace(
                    PerformanceMetricsUtil.TraceType.SubscriptionPurchase,
                    TraceParam(success = true)
                )
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // A cancellation by the user ends the trace without showing any message.
                PerformanceMetricsUtil.stopTrace(
                    PerformanceMetricsUtil.TraceType.SubscriptionPurchase,
                    TraceParam(success = false)
                )
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                showErrorMessage(R.string.purchase_timed_out)
                Timber.e("google play purchase time out")
                PerformanceMetricsUtil.stopTrace(
                    PerformanceMetricsUtil.TraceType.SubscriptionPurchase,
                    TraceParam(success = false)
                )
            } else {
                // Any other failure code shows the localized error text followed by Play's debug
                // message, separated by a space.
                showErrorMessage(
                    ResourceUtil.getString(R.string.subscription_purchase_error_message) + " " + billingResult.debugMessage
                )
                Timber.e("google play purchase error ${(billingResult.debugMessage)}")
                PerformanceMetricsUtil.stopTrace(
                    PerformanceMetricsUtil.TraceType.SubscriptionPurchase,
                    TraceParam(success = false)
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Null before setup, after hidePopup and after a service disconnect. Every use goes through
     * ?., so billing calls silently do nothing while it is null.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Read once, at construction, from the current session. If there is no session, the setup
     * methods that need it return early.
     */
    var subscriptionViewModel: SubscriptionViewModel? = UserSessionManager.userSession?.subscriptionViewModel

    /**
     * The loading view is shown first and is hidden only once products are listed or retrieval
     * fails. The button text and partner header are set here from whatever the view model holds
     * now, and set again when its offers finish loading. The billing connection is asynchronous,
     * so products arrive after init returns.
     */
    init {
        binding?.offersLoadingView?.visibility = View.VISIBLE
        setBookingSubmitBtn()
        setRestorePurchaseClick()
        setScrollListener()
        setGooglePlayLink()
        setFailedToRetrieveLink()
        setPartnerHeader()
        setBookingBtnText()
        createBillingClient()
        binding?.subscriptionBenefitDescription1?.formatText()
        binding?.subscriptionBenefitDescription2?.formatText()
        binding?.subscriptionBenefitDescription3?.formatText()
    }

    override val popup: ConstraintLayout?
        get() = binding?.subscriptionPopup

    override val closeButton: View?
        get() = binding?.closeSubscriptionBtn

    override val popupBg: View?
        get() = binding?.subscriptionPopupBg

    override val addNotchPadding = false

    override var swipeEnabled = false

    override val layoutRes: Int
        get() = R.layout.popup_subscription

    /**
     * Ending the connection and dropping the client releases the billing service. The retry link
     * in setFailedToRetrieveLink can build a new client later.
     */
    override fun hidePopup() {
        super.hidePopup()
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Called from showPopup, so an observer is registered each time the popup is shown. It uses
     * the activity as the lifecycle owner and refreshes the button and header only when the flag
     * is true.
     */
    private fun setOffersCompleteListener() {
        subscriptionViewModel?._setOffers?.observe(activity, Observer { offersSet: Boolean ->
            if (offersSet) {
                setBookingBtnText()
                setPartnerHeader()
            }
        })
    }

    private fun setBookingBtnText() {
        val viewModel = subscriptionViewModel ?: return
        // The purchase button is shown, with the view model's text, only when the view model
        // enables it; otherwise it takes no layout space.
        if (viewModel.enabledSubscriptionButton) {
            binding?.buttonStartTrial?.visibility = View.VISIBLE
            binding?.buttonStartTrial?.text =
                subscriptionViewModel?.subscriptionButtonTextValue
        } else {
            binding?.buttonStartTrial?.visibility = View.GONE
        }
    }

    private fun setPartnerHeader() {
        val viewModel = subscriptionViewModel ?: return
        if (viewModel.partnerStatus) {
            binding?.partnerHeaderDeal?.visibility = View.VISIBLE
        } else {
            binding?.partnerHeaderDeal?.visibility = View.GONE
        }
    }

    /**
     * fromRegistration decides only whether the skip button is visible. The view event is tracked
     * with the view model's SKU list, which is null when there is no view model.
     */
    fun showPopup(fromRegistration: Boolean = false) {
        super.showPopup()
        setOffersCompleteListener()
        EventsManager.trackSubscriptionViews(subscriptionViewModel?.skuList)
        if (fromRegistration) {
            binding?.subscriptionSkipBtn?.visibility = View.VISIBLE
        } else binding?.subscriptionSkipBtn?.visibility = View.GONE
    }

    /**
     * The loading view is switched on the main scope, and verification is started on the IO scope.
     * The catch covers only the launching of the coroutines, not failures inside them.
     */
    private fun getUserToken(productSku: String, productToken: String) {
        try {
            mainScope.launch {
                binding?.offersLoadingView?.visibility = View.VISIBLE
            }
            ioScope.launch {
                verifyPurchase(
                    SubscriptionVerificationObject(
                        productToken, productSku, false, ProviderType.GOOGLE, ""
                    )
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
            mainScope.launch {
                binding?.offersLoadingView?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the VerifySubscription request from the endpoint's own method, body and URL, then
     * enqueues it through FirebasePerfOkHttpClient so the call is timed. The function returns once
     * the call is enqueued, not when the server answers. The callbacks run on OkHttp threads, so
     * every view change is posted to mainScope.
     */
    suspend fun verifyPurchase(subVerificationObj: SubscriptionVerificationObject?) {
        try {
            val endPoint = EndPoint.VerifySubscription
            try {
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(subVerificationObj))
                    .url(endPoint.url(null, null))
                    .build()
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Timber.e(e)
                        mainScope.launch {
                            binding?.offersLoadingView?.visibility = View.GONE
                            showErrorMessage(R.string.subscription_verfication_issue_message)
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Any 2xx code counts as verified. The flag is read before close() because
                        // the response must be closed to release its connection.
                        val verified = response.isSuccessful
                        response.close()
                        mainScope.launch {
                            binding?.offersLoadingView?.visibility = View.GONE
                            if (verified) {
                                // The profile is refreshed only after the server accepts the
                                // purchase. Every failure path instead hides the loader and shows
                                // the same verification error.
                                updateUserProfileInfo()
                            } else {
                                showErrorMessage(R.string.subscription_verfication_issue_message)
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                mainScope.launch {
                    binding?.offersLoadingView?.visibility = View.GONE
                    showErrorMessage(R.string.subscription_verfication_issue_message)
                }
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
            mainScope.launch {
                binding?.offersLoadingView?.visibility = View.GONE
            }
        }
    }

    /**
     * The refresh is skipped with a no-internet message when offline. It goes through the session,
     * so nothing happens when no session exists.
     */
    fun updateUserProfileInfo() {
        try {
            if (ConnectivityChecker.isOnline()) {
                UserSessionManager.userSession?.updateProfile()
            } else showErrorMessage(R.string.no_internet_connection)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Uses the application context, so the client keeps no reference to the activity. Pending
     * purchases must be enabled before build() with Play Billing. Setup success loads offers;
     * setup failure is only logged, which leaves the loading view showing.
     */
    private fun createBillingClient() {
        try {
            billingClient = BillingClient.newBuilder(OkPlayApplication.applicationContext())
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases().build()
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getOffers()
                    } else {
                        Timber.e("google play billing setup error ${billingResult.debugMessage}")
                    }
                }

                // After a disconnect the client is dropped rather than reconnected. Tapping the
                // failed-to-retrieve view then builds a new one.
                override fun onBillingServiceDisconnected() {
                    billingClient = null
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Copying into a HashSet removes duplicate SKUs. PurchasingService delivers the product data
     * asynchronously to the registered PurchasingListener, not as a return value.
     */
    fun createAmazonSkusSet(skusList: ArrayList<String>) {
        val productsSkuSet = HashSet<String>()
        for (item in skusList) {
            productsSkuSet.add(item)
        }
        ioScope.launch {
            PurchasingService.getProductData(productsSkuSet)
        }
    }

    /**
     * Buys whichever SkuDetails is currently selected in the view model; a tap with nothing
     * selected does nothing.
     */
    private fun setBookingSubmitBtn() {
        binding?.buttonStartTrial?.setOnClickListener {
            try {
                subscriptionViewModel?._selectedSubscriptionSku?.value?.let {
                    startSubscriptionPurchaseFlow(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The trace start and the billing flow run only inside the block given to
     * presentParentGatingIfNeeded. The trace is stopped later in purchaseUpdateListener.
     */
    fun startSubscriptionPurchaseFlow(selectedProductSku: SkuDetails) {
        try {
            NavigationManager.presentParentGatingIfNeeded {
                PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.SubscriptionPurchase)
                billingClient?.launchBillingFlow(
                    activity,
                    BillingFlowParams.newBuilder().setSkuDetails(selectedProductSku).build()
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun startAmazonSubscriptionPurchaseFlow(selectedProductSku: Product) {
        try {
            NavigationManager.presentParentGatingIfNeeded { PurchasingService.purchase(selectedProductSku.sku) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * When offline, the failed-to-retrieve view is shown instead of the list. Its click handler
     * retries the load.
     */
    fun getOffers() {
        try {
            if (ConnectivityChecker.isOnline()) {
                mainScope.launch {
                    queryGoogleProducts()
                }
            } else {
                binding?.offersLoadingView?.visibility =
                    View.GONE
                binding?.subscriptionItemsRecyclerview?.visibility =
                    View.GONE
                binding?.failedToRetrieveProductInfo?.visibility =
                    View.VISIBLE
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Requests subscription-type details for the view model's SKU list, or an empty list without a
     * view model. The query itself is issued from the main scope in setBillingClientSkus.
     */
    private fun queryGoogleProducts() {
        try {
            ioScope.launch {
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(subscriptionViewModel?.skuList ?: listOf())
                    .setType(BillingClient.SkuType.SUBS)
                setBillingClientSkus(params)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The list is rebuilt whatever the result code. On a non-OK result the stored details are left
     * unchanged, so an empty or null list shows the failure view.
     */
    fun setBillingClientSkus(params: SkuDetailsParams.Builder) {
        mainScope.launch {
            billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    subscriptionViewModel?._skuDetailsList?.value = skuDetailsList
                    setDefaultActiveOffer()
                }
                setSubscriptionProductsList()
            }
        }
    }

    /**
     * Picks the offer flagged default and then the Play details with the same SKU. For example,
     * offer products [A, B] with B as default and details for A and B make B active. first throws
     * when nothing matches; that is caught here and logged, and the active subscription stays as
     * it was.
     */
    fun setDefaultActiveOffer() {
        try {
            val productOffered = subscriptionViewModel?.activeOffersItem?.products?.first {
                it.default
            }
            val setDefaultProduct =
                subscriptionViewModel?._skuDetailsList?.value?.first {
                    productOffered?.sku == it.sku
                }
            setDefaultProduct?.let { subscriptionViewModel?.setActiveSubscription(it) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Everything runs on mainScope because it touches views; the outer catch covers only the
     * launch.
     */
    fun setSubscriptionProductsList() {
        try {
            mainScope.launch {
                val products =
                    subscriptionViewModel?._skuDetailsList?.value
                if (!products.isNullOrEmpty()) {
                    binding?.failedToRetrieveProductInfo?.visibility =
                        View.GONE
                    binding?.subscriptionItemsRecyclerview?.visibility =
                        View.VISIBLE
                    binding?.subscriptionItemsRecyclerview?.let { recyclerView ->
                        recyclerView.layoutManager = LinearLayoutManager(
                            OkPlayApplication.applicationContext(), RecyclerView.VERTICAL, false
                        )

                        val skuDetails = subscriptionViewModel?._skuDetailsList?.value
                        // Play reports subscriptionPeriod as an ISO 8601 duration, and "P1M" is
                        // one month. Only the first such SKU sets the monthly price.
                        skuDetails?.firstOrNull { it.subscriptionPeriod == "P1M" }
                            ?.let { oneMonth ->
                                getOneMonthPriceValue(oneMonth)
                            }

                        var recyclerAdapter =
                            subscriptionViewModel?.let {
                                SubscriptionItemRecyclerAdapter(
                                    it,
                                    this@SubscriptionPopup,
                                    it.enabledSubscriptionButton,
                                    it.activeOffersItem!!.products
                                )
                            }
                        // The adapter gets the complete details list, not only the one-month
                        // entry.
                        if (skuDetails != null) {
                            recyclerAdapter?.subscriptionProducts = skuDetails
                        }
                        recyclerView.adapter =
                            recyclerAdapter
                    }
                    binding?.offersLoadingView?.visibility =
                        View.GONE
                } else {
                    binding?.offersLoadingView?.visibility =
                        View.GONE
                    binding?.subscriptionItemsRecyclerview?.visibility =
                        View.GONE
                    binding?.failedToRetrieveProductInfo?.visibility =
                        View.VISIBLE
                }
                // Stopped whether the list or the failure view ends up showing.
                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.SubscriptionReady)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * priceAmountMicros is the price times 1,000,000, so 9.99 is stored as 9_990_000.
     */
    private fun getOneMonthPriceValue(oneMonthSku: SkuDetails) {
        try {
            ioScope.launch {
                subscriptionViewModel?.monthlyPriceInteger = oneMonthSku.priceAmountMicros
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The Amazon price string is converted with currencyToLong. When the product has no price,
     * 999L is stored instead.
     */
    private fun setAmazonOneMonthPriceValue(oneMonthProduct: Product?) {
        try {
            ioScope.launch {
                val price = oneMonthProduct?.price
                if (price != null) {
                    subscriptionViewModel?.monthlyPriceInteger = price.currencyToLong()
                } else {
                    subscriptionViewModel?.monthlyPriceInteger = 999L
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Restore logic lives in RestorePurchaseClickListener, which receives this popup.
     */
    private fun setRestorePurchaseClick() {
        binding?.restorePurchase?.setOnClickListener(RestorePurchaseClickListener(this))
    }

    /**
     * Launched on mainScope because verifyPurchase only enqueues the request and does not block
     * the thread. Empty token and SKU strings are accepted and sent as they are.
     */
    fun verifyUserAccountIsPremium(purchaseToken: String, purchaseSku: String) {
        try {
            mainScope.launch {
                binding?.offersLoadingView?.visibility = View.VISIBLE
                verifyPurchase(
                    SubscriptionVerificationObject(
                        purchaseToken, purchaseSku, false, ProviderType.GOOGLE, ""
                    )
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The close button becomes selected once scrollY passes header height minus close-button
     * bottom position; with 200 and 40 that happens above 160. Each change is posted to mainScope.
     */
    private fun setScrollListener() {
        try {
            binding?.subscriptionSv?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                // Switch the close button state once the header has scrolled past it
                if (scrollY > ResourceUtil.getDimension(R.dimen.promo_frag_header_ht) -
                    ResourceUtil.getDimension(
                        R.dimen.promo_frag_close_bottom_pos
                    )
                ) {
                    mainScope.launch {
                        binding?.closeSubscriptionBtn?.isSelected = true
                    }
                } else {
                    mainScope.launch {
                        binding?.closeSubscriptionBtn?.isSelected = false
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Starts the restore trace, then reads purchases on the IO scope; getAndroidPurchases stops
     * the trace.
     */
    fun getPurchases() {
        try {
            PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.SubscriptionRestore)
            ioScope.launch {
                getAndroidPurchases()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Works only on a client that is already connected. A client that is not ready shows an error
     * and does not reconnect.
     */
    private fun getAndroidPurchases() {
        if (billingClient?.isReady == true) {
            try {
                val purchases = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
                // With no purchases the server is still asked, using empty strings. A null list
                // matches neither branch, so nothing is sent.
                if (purchases?.purchasesList?.size == 0) {
                    verifyUserAccountIsPremium("", "")
                } else {
                    purchases?.purchasesList?.forEach {
                        // Only fully purchased items are verified, each with its own request;
                        // pending purchases are skipped.
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            verifyUserAccountIsPremium(
                                it.purchaseToken,
                                it.skus[0]
                            )
                        }
                    }
                }
                // Stopped once the requests are launched, before any server reply.
                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.SubscriptionRestore)
            } catch (e: Exception) {
                Timber.e(e)
                mainScope.launch {
                    showErrorMessage(R.string.google_play_billing_issue)
                }
            }
        } else {
            Timber.e("Google Play billing client not ready")
            mainScope.launch {
                showErrorMessage(R.string.google_play_billing_unavailable)
            }
        }
    }

    private fun setGooglePlayLink() {
        binding?.googlePlayLink?.setOnClickListener { openPlay() }
    }

    /**
     * Retries with the existing client when it is connected. Otherwise a new client is built, and
     * its successful setup calls getOffers.
     */
    private fun setFailedToRetrieveLink() {
        binding?.failedToRetrieveProductInfo?.setOnClickListener {
            if (billingClient?.isReady == true) getOffers() else createBillingClient()
        }
    }

    /**
     * Opens the Play website with ACTION_VIEW. A failure to start the activity, such as no app
     * handling the intent, is only logged.
     */
    private fun openPlay() {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com")).apply {
                activity.startActivity(this)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The list is built only when the product is available and the map is not empty.
     * userCanSubscribe is used only in the log line.
     */
    fun setSubsAvail(
        productAvailable: Boolean,
        userCanSubscribe: Boolean,
        products: Map<String, Product>
    ) {
        if (productAvailable) {
            if (products.isNotEmpty()) {
                setAmazonSubscriptionProductsList(products)
            } else return
        } else {
            Timber.d(" setSubsAvail product NOT available $productAvailable $userCanSubscribe")
        }
    }

    private fun setAmazonSubscriptionProductsList(sku: Map<String, Product>) {
        try {
            mainScope.launch {
                if (sku.isNotEmpty()) {
                    binding?.failedToRetrieveProductInfo?.visibility = View.GONE
                    binding?.subscriptionItemsRecyclerview?.visibility = View.VISIBLE
                    binding?.subscriptionItemsRecyclerview?.let { recyclerView ->
                        recyclerView.layoutManager =
                            LinearLayoutManager(
                                OkPlayApplication.applicationContext(), RecyclerView.VERTICAL, false
                            )
                        try {
                            // The adapter shows the map's values in reverse iteration order, so
                            // their order depends on the Map implementation passed in.
                            val subscriptionProductInfoSet = sku.values.toList().reversed()
                            // The monthly product is found by the substring "monthly" in its SKU,
                            // not by a subscription period.
                            val oneMonth: Product? =
                                subscriptionProductInfoSet.firstOrNull { it.sku?.contains("monthly") == true }
                            if (oneMonth != null) {
                                setAmazonOneMonthPriceValue(oneMonth)
                            }
                            val oneProductAdapter =
                                subscriptionViewModel?.let {
                                    AmazonSubscriptionItemRecyclerAdapter(
                                        it,
                                        this@SubscriptionPopup,
                                        it.enabledSubscriptionButton,
                                        it.activeOffersItem!!.products
                                    )
                                }
                            oneProductAdapter?.subscriptionProducts = subscriptionProductInfoSet
                            recyclerView.adapter = oneProductAdapter
                        } catch (e: Exception) {
                            Timber.e("setAmazonSubscriptionProductsList error - $e ")
                        }
                    }
                    binding?.offersLoadingView?.visibility = View.GONE
                } else {
                    binding?.offersLoadingView?.visibility = View.GONE
                    binding?.subscriptionItemsRecyclerview?.visibility = View.GONE
                    binding?.failedToRetrieveProductInfo?.visibility = View.VISIBLE
                }
                // As in the Play path, stopped whichever view ends up showing.
                PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.SubscriptionReady)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
