/*
 * Turns a successful OkHttp reply into an Item and hands it to the caller's lambda. Failures and
 * error replies take the same popup and error-parsing path as the profile-deletion callback. On
 * success the body is parsed leniently with Moshi. A parsed item is cached as a module on the
 * current session and then passed to the callback, both in one coroutine on the main scope, so the
 * callback sees the cache already written.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.fromJsonOrNull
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

class ModuleResponseCallback(private val callback: (Item) -> Unit) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (ConnectivityChecker.isOnline()) {
            NavigationManager.presentApiNotReachablePopup()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                OKApi.parseErrorMessage(response)
            } else {
                response.body?.let {
                    NavigationManager.apiNotReachablePopup?.hidePopup()

                    val itemResponse: Item? =
                        if (Item::class.java != Void::class.java) {
                            val adapter = MoshiInstance().adapter(Item::class.java).lenient()
                            adapter.fromJsonOrNull(it)
                        } else {
                            null
                        }

                    // When no item was parsed, neither the cache nor the callback is touched.
                    itemResponse?.let { item ->
                        mainScope.launch {
                            // With no session or no cache this step is skipped, but the callback
                            // still runs.
                            UserSessionManager.userSession?.documentsCache?.cacheModules(listOf(item))
                            callback(item)
                        }
                    }
                }
            }
        }
    }
}
