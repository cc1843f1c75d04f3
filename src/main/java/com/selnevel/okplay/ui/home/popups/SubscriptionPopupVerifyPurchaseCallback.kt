/*
 * Handles the response to the purchase verification request made for the subscription popup.
 * OkHttp calls it off the main thread, so each outcome is posted to its own handler on the popup's
 * main scope. The outcomes are network failure, a non-2xx status, a missing body, JSON that gives
 * no value, and a parsed SubscriptionReturn.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.data.models.content.SubscriptionReturn
import com.selnevel.okplay.data.models.user.SubscriptionVerificationObject
import com.selnevel.okplay.network.OKApi
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class SubscriptionPopupVerifyPurchaseCallback(
    internal val popup: SubscriptionPopup,
    internal val subVerificationObj: SubscriptionVerificationObject
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        popup.mainScope.launch { verifyPurchaseFailed(popup) }
    }

    override fun onResponse(call: Call, response: Response) {

        // use closes the response on every path, including the early return.
        response.use {

            if (!response.isSuccessful) {

                // The parsed message is discarded here.
                OKApi.parseErrorMessage(response)
                popup.mainScope.launch { verifyPurchaseUnsuccessful(popup) }

                return
            }

            response.body?.let {
                if (SubscriptionReturn::class.java == Void::class.java) {

                    popup.mainScope.launch { verifyPurchaseVoidResponse(popup) }
                } else {
                    // A fresh Moshi adapter reads the whole body as a string. A JSON null yields
                    // null and goes to the not-parsed handler.
                    MoshiInstance().adapter(SubscriptionReturn::class.java).fromJson(it.string())?.let {

                        // The parsed value is not passed on. The handler gets this callback, which
                        // carries the popup and the verification object.
                        popup.mainScope.launch { verifyPurchaseParsed(this@SubscriptionPopupVerifyPurchaseCallback) }
                    } ?: run {
                        popup.mainScope.launch { verifyPurchaseNotParsed(popup) }
                    }
                }
            } ?: run {
                popup.mainScope.launch { verifyPurchaseEmptyBody(popup) }
            }
        }
    }
}
