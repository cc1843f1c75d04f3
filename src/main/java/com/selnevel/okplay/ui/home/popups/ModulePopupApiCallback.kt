/*
 * Handles the result of an OkHttp call from the module popup. A transport failure shows the
 * API-not-reachable popup, but only when the device reports being online. An unsuccessful status
 * goes to OKApi.parseErrorMessage. A successful reply with a body hides that popup if it is
 * showing.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ConnectivityChecker
import java.io.IOException
import kotlin.io.use
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ModulePopupApiCallback : Callback {
    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        if (ConnectivityChecker.isOnline()) {
            NavigationManager.presentApiNotReachablePopup()
        }
    }

    override fun onResponse(
        call: Call,
        response: Response
    ) {
        // use closes the response on every path, including the early return after an error status.
        response.use { response ->
            if (!response.isSuccessful) {
                OKApi.parseErrorMessage(response)

                return
            }

            response.body?.run {
                NavigationManager.apiNotReachablePopup?.hidePopup()

                if (Void::class.java != Void::class.java) {
                    MoshiInstance().adapter(Void::class.java)?.lenient()?.fromJson(string())
                }
            }
        }
    }
}
