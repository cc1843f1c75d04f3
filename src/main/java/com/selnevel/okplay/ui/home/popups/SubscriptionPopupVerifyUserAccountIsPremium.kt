/*
 * Checks a Google Play purchase with the backend from within SubscriptionPopup. With no token,
 * verifyUserAccountIsPremium only refreshes the profile. Otherwise it sends the token and product
 * ID as an asynchronous request whose response goes to verifySubscriptionCallback.
 * handleVerifiedSubscription takes a SubscriptionReturn and, for any type but FREE, acknowledges
 * the purchase, refreshes the profile and closes the popup.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.SubscriptionReturn
import com.selnevel.okplay.data.models.user.ProviderType
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.usersession.UserSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Request
import timber.log.Timber

internal suspend fun SubscriptionPopup.verifyUserAccountIsPremium(
    purchaseToken: String,
    purchaseSku: String,
    scope: CoroutineScope
) {
    if (purchaseToken == "") {
        // Without a purchase token only the profile is refreshed
        UserSessionManager.userSession?.updateProfile(profileUpdateListener())
    } else {
        val subscriptionObject = SubscriptionVerificationObject(
            purchaseToken = purchaseToken,
            productID = purchaseSku,
            active = true,
            providerType = ProviderType.GOOGLE.name,
            userID = "",
        )
        // The loader stays visible until the catch block or handleVerifiedSubscription hides it.
        binding?.offersLoadingView?.visibility = View.VISIBLE
        val api = OKApi
        val point = EndPoint.VerifySubscription
        try {
            val builder = Request.Builder()
                .method(point.method.name, point.requestBody(subscriptionObject))
                .url(point.url(null, null))
            // The call returns at once and the response arrives later through the callback, so
            // this function never waits for the verification result.
            FirebasePerfOkHttpClient.enqueue(
                api.client.newCall(builder.build()),
                verifySubscriptionCallback(scope)
            )
        } catch (e: Exception) {
            mainScope.launch {
                binding?.offersLoadingView?.visibility = View.GONE
            }
            Timber.e(e)
        }
    }
}

internal suspend fun SubscriptionPopup.handleVerifiedSubscription(
    subscription: SubscriptionReturn,
    purchaseToken: String,
    scope: CoroutineScope,
) {
    binding?.offersLoadingView?.visibility = View.GONE
    // Any type name other than FREE counts as active; FREE shows the not-active message and leaves
    // the popup open.
    if (subscription.type != SubscriptionType.FREE.name) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The acknowledgement is launched on ioScope and not awaited, so the profile update and
        // popup close go ahead without its result.
        ioScope.launch {
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
        }
        updateUserProfileInfo()
        showErrorMessage(R.string.ok_play_plus_restored)
        hidePopup()
    } else {
        showErrorMessage(R.string.ok_play_plus_account_not_active)
    }
}
