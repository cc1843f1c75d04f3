/*
 * Reports the backend's answer about a purchase token to a subscription popup. OkHttp calls
 * onFailure and onResponse off the main thread, so every outcome posts its UI work to
 * popup.mainScope. A parsed SubscriptionReturn goes to restoreSubscription along with the same
 * token, and every other outcome only hides the offers loading view.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.data.models.content.SubscriptionReturn
import com.selnevel.okplay.network.OKApi
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Callback for checking premium subscription status with backend
 */
class PremiumAccountCallback(
    private val popup: SubscriptionPopup,
    private val purchaseToken: String,
    private val scope: CoroutineScope
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        popup.mainScope.launch {
            popup.binding?.offersLoadingView?.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response and its body on every path, including the early return below.
        response.use {
            if (!response.isSuccessful) {
                // Error responses still end the loading state, so the spinner does not stay on
                // screen after a rejected check.
                OKApi.parseErrorMessage(response)
                popup.mainScope.launch {
                    popup.binding?.offersLoadingView?.visibility = View.GONE
                }
                return@use
            }
            
            response.body?.let { responseBody ->
                if (SubscriptionReturn::class.java == Void::class.java) {
                    popup.mainScope.launch {
                        popup.binding?.offersLoadingView?.visibility = View.GONE
                    }
                } else {
                    // string() reads the whole body in one pass; a JSON null parses to null and
                    // falls through to hiding the loader.
                    MoshiInstance().adapter(SubscriptionReturn::class.java).fromJson(responseBody.string())
                        ?.let { sr ->
                            popup.mainScope.launch {
                                // The token is passed on so restoreSubscription can acknowledge
                                // that same purchase with the billing client.
                                popup.restoreSubscription(sr, purchaseToken)
                            }
                        } ?: popup.mainScope.launch {
                            popup.binding?.offersLoadingView?.visibility = View.GONE
                        }
                }
            } ?: popup.mainScope.launch {
                // A response without a body is handled like a failed check.
                popup.binding?.offersLoadingView?.visibility = View.GONE
            }
        }
    }
}
