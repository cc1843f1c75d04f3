/*
 * Base for store-specific subscription flows. It fetches the offer list from the server, picks the
 * active offer, and once an offer is set asks the subclass to fetch store products.
 * startSubscriptionSession stores the activity, entry point and callback and observes _setOffers
 * with the activity as lifecycle owner, so a non-null activeOffer triggers fetchProducts until
 * endSubscriptionSession removes the observer. The protected helpers verifyPurchase and
 * verifyRestoredPurchase confirm purchases with the server through the private request helper.
 * OkHttp callbacks run off the main thread, so results are moved to mainScope before they touch
 * LiveData, the UI or callbacks.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.data.models.content.OffersItem
import java.util.Locale
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Product
import com.selnevel.okplay.data.models.user.Subscription
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException

/**
 * Prefers the offer named standard_offer_a in any letter case, then the first offer flagged
 * default, then the first element. An empty array makes first() throw NoSuchElementException.
 */
fun Array<OffersItem>.getActive(): OffersItem {
    var activeOffer = firstOrNull { it.name.lowercase(Locale.ROOT) == "standard_offer_a" }
    if (activeOffer == null)
        activeOffer = firstOrNull { it.default } ?: first()
    return activeOffer
}

abstract class SubscriptionService {
    protected var activity: AppCompatActivity? = null
    protected var entryPoint: EventsManager.EntryPoint? = null
    protected var productsCallback: ((Boolean) -> Unit)? = null

    var subscriptionProducts: List<SubscriptionProduct> = listOf()

    var activeOffer: OffersItem? = null
        set(value) {
            // Every assignment pushes whether an offer exists to _setOffers; while a session
            // observes it, a non-null value runs fetchProducts. LiveData.value may only be set on
            // the main thread, which is why getOffers assigns it inside mainScope.
            field = value
            _setOffers.value = value != null
        }
    val _setOffers = MutableLiveData<Boolean>()

    private val offerObserver = Observer<Boolean> { offerSet ->
        if (offerSet) fetchProducts()
    }

    fun getOffers() {
        try {
            mainScope.launch {
                // Offers are fetched only while the active offer has no products; once skuList is
                // non-empty this call does nothing.
                if (skuList.isNullOrEmpty()) {
                    _setOffers.value = false
                    if (ConnectivityChecker.isOnline()) {
                        // Attempted only while online; a failed or unparsed response leaves
                        // activeOffer unchanged.
                        request<Array<OffersItem>>(EndPoint.Offers) { _, response, _ ->
                            mainScope.launch {
                                response?.let { activeOffer = it.getActive() }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    val skuList: List<String>?
        get() = activeOffer?.products?.map { it.sku }

    /**
     * Maps a period string to the one product whose SKU contains the matching SkuPeriod text.
     * single throws if no product or more than one product matches. An unknown period or a missing
     * offer gives null.
     */
    fun getProduct(period: String?): Product? {
        val products = activeOffer?.products
        return when (period) {
            Period.MONTHLY.value -> products?.single { it.sku.contains(SkuPeriod.Monthly.value) }
            Period.QUARTERLY.value -> products?.single { it.sku.contains(SkuPeriod.Quarterly.value) }
            Period.ANNUAL.value -> products?.single { it.sku.contains(SkuPeriod.Annual.value) }
            else -> null
        }
    }

    open fun startSubscriptionSession(
        activity: AppCompatActivity?,
        entryPoint: EventsManager.EntryPoint,
        productsCallback: (Boolean) -> Unit
    ) {
        this.activity = activity
        this.entryPoint = entryPoint
        this.productsCallback = productsCallback

        // With a null activity nothing is observed, so setting an offer will not trigger
        // fetchProducts for this session.
        activity?.let {
            _setOffers.observe(it, offerObserver)
        }
    }

    open fun endSubscriptionSession() {
        _setOffers.removeObserver(offerObserver)
    }

    abstract fun purchaseItem(
        item: SubscriptionProduct,
        callback: (Boolean) -> Unit
    )

    abstract fun restorePurchase(callback: (Boolean) -> Unit)
    protected abstract fun fetchProducts()
    open fun resumePurchaseIfNeeded() {}

    /**
     * Null when no product reports isMonthly.
     */
    val monthlyPriceInteger: Long?
        get() {
            return subscriptionProducts.firstOrNull { it.isMonthly() }?.getCurrency()
        }

    protected abstract suspend fun completePurchase(
        svo: SubscriptionVerificationObject,
        completion: () -> Unit
    )

    /**
     * Sends [point] with [body] and reports the outcome to [completion] as
     * (success, parsed response, server error message).
     */
    private inline fun <reified T> request(
        point: EndPoint,
        body: Any? = null,
        crossinline completion: (success: Boolean, response: T?, error: String?) -> Unit
    ) {
        try {
            val builder = Request.Builder()
                .method(point.method.name, point.requestBody(body))
                .url(point.url(null, null))
            // OkHttp calls these callbacks on its own thread, so completion runs off the main
            // thread and callers must switch to mainScope themselves.
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(builder.build()), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The unreachable popup is shown only when the device is online, that is, when
                    // the connection works but the call still failed.
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    completion(false, null, null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response on every path, including the early return for
                    // unsuccessful codes.
                    response.use {
                        if (!response.isSuccessful) {
                            completion(false, null, OKApi.parseErrorMessage(response))
                            return
                        }
                        response.body?.let { responseBody ->
                            NavigationManager.apiNotReachablePopup?.hidePopup()
                            // When T is Void the body is not parsed, and success carries a null
                            // response.
                            if (T::class.java == Void::class.java) {
                                completion(true, null, null)
                            } else {
                                // If the body parses to null, the call still reports success with
                                // a null value; verifyPurchase and verifyRestoredPurchase treat a
                                // null response as failure.
                                val parsed = MoshiInstance().adapter(T::class.java).lenient()
                                    .fromJson(responseBody.string())
                                completion(true, parsed, null)
                            }
                        } ?: completion(false, null, null)
                    }
                }
            })
        } catch (e: Exception) {
            // Errors while building or enqueuing the call are reported synchronously on the
            // caller's thread.
            completion(false, null, null)
            Timber.e(e)
        }
    }

    /**
     * Sends the verification object to the server. Success with a parsed Subscription runs
     * completePurchase and reports true when it completes. Any other outcome reports false, with a
     * toast when the server returned an error message.
     */
    protected fun verifyPurchase(
        svo: SubscriptionVerificationObject,
        callback: (Boolean) -> Unit
    ) {
        try {
            request<Subscription>(EndPoint.VerifySubscription, svo) { success, response, error ->
                mainScope.launch {
                    if (!success) {
                        showToastMsg(error)
                        callback(false)
                    } else {
                        response?.let {
                            // completePurchase is a suspend function started on ioScope, so
                            // callback(true) arrives on whatever thread completePurchase uses to
                            // call its completion, not necessarily the main thread.
                            ioScope.launch {
                                completePurchase(svo) { callback(true) }
                            }
                        } ?: run {
                            showToastMsg(error)
                            callback(false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            callback(false)
        }
    }

    /**
     * Null or empty messages are ignored, so callers can pass the server error without checking
     * it.
     */
    protected fun showToastMsg(message: String?) {
        if (message.isNullOrEmpty()) return
        mainScope.launch {
            OkPlayApplication.applicationContext().toastLong(message)
        }
    }

    /**
     * The request's success flag is ignored and only a parsed body counts. A FREE subscription
     * means nothing was restored. A different user id leads to an offer to switch accounts. The
     * same user only refreshes user data.
     */
    protected fun verifyRestoredPurchase(
        svo: SubscriptionVerificationObject,
        callback: ((Boolean) -> Unit)?
    ) {
        request<UserAuthModel>(EndPoint.RestoreSubscription, svo) { _, response, error ->
            mainScope.launch {
                response?.let { userAuthModel ->
                    if (userAuthModel.account?.subscription?.type == SubscriptionType.FREE) {
                        showToastMsg(error)
                        callback?.invoke(false)
                    } else {
                        // The restored subscription belongs to another account, so the user is
                        // asked to switch to it; the popup shows the first child's avatar.
                        if (UserSessionManager.userSession?.user?.id != userAuthModel.user.id) {
                            val imageUrl = userAuthModel.account?.children?.firstOrNull()?.avatarUrl

                            presentRestoreAccountPopup(imageUrl) { confirmed ->
                                if (confirmed) {
                                    UserSessionManager.switchUserAccount(userAuthModel) { authenticated ->
                                        if (authenticated) {
                                            mainScope.launch {
                                                // The toast, account switch and callback run 2500 ms
                                                // after the switch reports success.
                                                Handler(Looper.getMainLooper()).postDelayed(
                                                    {
                                                        showToastMsg(ResourceUtil.getString(R.string.ok_play_plus_restored))
                                                        NavigationManager.switchAccount()
                                                        callback?.invoke(true)
                                                    }, 2500L
                                                )
                                            }
                                        } else {
                                            mainScope.launch { callback?.invoke(false) }
                                        }
                                    }
                                } else {
                                    callback?.invoke(false)
                                }
                            }
                        } else {
                            refreshUserData(completion = {
                                showToastMsg(ResourceUtil.getString(R.string.ok_play_plus_restored))
                                callback?.invoke(true)
                            })
                        }
                        // Ending this branch with Unit keeps the let result non-null, so the ?:
                        // run fallback below does not run as well.
                        Unit
                    }
                } ?: run {
                    // Reached when no body was parsed.
                    callback?.invoke(false)
                    showToastMsg(error)
                }
            }
        }
    }

    protected fun refreshUserData(
        svo: SubscriptionVerificationObject? = null,
        completion: (() -> Unit)? = null
    ) {
        // The completion runs only if a user session exists; with no session it is never called.
        UserSessionManager.userSession?.refreshUserData { completion?.invoke() }
    }

    internal fun presentRestoreAccountPopup(avatarImageUrl: String?, completion: (Boolean) -> Unit) {
        // The popup reports an Int, and only -1 counts as confirmation.
        NavigationManager.presentRestoreAccountPopup(avatarImageUrl) { completion(it == -1) }
    }
}
