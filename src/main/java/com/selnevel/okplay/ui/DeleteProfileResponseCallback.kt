/*
 * Handles the reply to a profile-deletion request sent through OkHttp. A transport failure shows
 * the API-unreachable popup, but only while the device reports being online. A non-successful
 * reply goes to OKApi.parseErrorMessage. A successful reply with a body hides any open unreachable
 * popup, then logs the user out and exits the activity on the main scope.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.mainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.io.use

class DeleteProfileResponseCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (ConnectivityChecker.isOnline()) {
            NavigationManager.presentApiNotReachablePopup()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response, and with it the body, on every path, including when a step
        // inside throws.
        response.use {
            if (!response.isSuccessful) {
                OKApi.parseErrorMessage(response)
            } else {
                response.body?.let {
                    NavigationManager.apiNotReachablePopup?.hidePopup()

                    // A Void response has no payload to parse
                    if (Void::class.java == Void::class.java) {
                        null
                    } else {
                        val adapter = MoshiInstance().adapter(Void::class.java).lenient()
                        adapter.fromJson(it.string())
                    }

                    mainScope.launch {
                        UserSessionManager.logout()
                        NavigationManager.exitActivity(true)
                    }
                }
            }
        }
    }
}
