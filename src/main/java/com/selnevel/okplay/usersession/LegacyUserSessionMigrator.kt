/*
 * Exchanges a refresh token kept in encrypted preferences for a fresh UserAuthModel and then
 * deletes the stored tokens. fetchUserAuth reads the token, posts it to the UserAuth endpoint
 * through OkHttp with Firebase performance tracing, and parses a successful body with Moshi. Every
 * failure path (debug tweak on, no stored token, request build error, network failure, non-2xx
 * status, empty body, unparsable JSON) reports null to the caller's completion. cleanUp runs only
 * after a model has been parsed, so the stored tokens stay in place after any failed exchange.
 */
package com.selnevel.okplay.usersession

import androidx.security.crypto.EncryptedSharedPreferences
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.data.models.user.RefreshTokenData
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.util.ioScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import timber.log.Timber
import java.io.IOException

/**
 * Migrates legacy token storage sessions for users.
 *
 * The refresh token is read from EncryptedSharedPreferences and exchanged for the primary
 * session token.
 */
class LegacyUserSessionMigrator : KoinComponent {

    /**
     * Koin supplies this through the "securePrefs" qualifier; fetchUserAuth reads it and cleanUp
     * removes keys from it.
     */
    private val encryptedSharedPreferences: EncryptedSharedPreferences by inject(named("securePrefs"))

    fun fetchUserAuth(completion: (UserAuthModel?) -> Unit) {

        try {
            // Comparing with true means a null tweak value counts as not disabled, so the
            // migration still runs.
            if (DebugTweaks.DisableEncryptedSharedPreferences.tweak.getBoolValue() == true) {
                completion(null)
                return
            }
            // Returns null once cleanUp has removed the key, so later calls complete with null
            // without making a request.
            val refreshToken = encryptedSharedPreferences.getString("refresh_token", null)
            if (refreshToken != null) {
                val endPoint = EndPoint.UserAuth
                try {
                    val request = Request.Builder()
                            .method(endPoint.method.name, endPoint.requestBody(RefreshTokenData(refresh_token = refreshToken)))
                            .url(endPoint.url(null, null))
                            .build()
                    // enqueue returns at once, and OkHttp runs these callbacks on its own thread,
                    // so completion is not called on the caller's thread and the surrounding try
                    // blocks do not cover the callback code.
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            completion(null)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // use closes the response on every path out of this block, including
                            // the early return for an unsuccessful status.
                            response.use {
                                if (!response.isSuccessful) {
                                    // Only the side effect of this call matters here; its return
                                    // value is discarded before completion gets null.
                                    OKApi.parseErrorMessage(response)
                                    completion(null)
                                    return
                                }
                                val body = response.body
                                if (body != null) {
                                    // fromJsonOrNull yields null for a body that does not map to
                                    // UserAuthModel, which leads to the null branch below.
                                    val model = MoshiInstance().adapter(UserAuthModel::class.java).fromJsonOrNull(body)
                                    if (model != null) {
                                        cleanUp()
                                        completion(model)
                                    } else {
                                        completion(null)
                                    }
                                } else {
                                    completion(null)
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                    completion(null)
                    Timber.e(e)
                }
            } else {
                completion(null)
            }
        } catch (e: Exception) {
            completion(null)
            Timber.e(e)
        }

    }

    /**
     * Clean up the legacy token storage from EncryptedSharedPreferences
     */
    private fun cleanUp() {
            // Removal runs on ioScope, so completion(model) on the next line does not wait for the
            // preference edits to finish.
            ioScope.launch {
                try {
                    encryptedSharedPreferences.edit().remove("refresh_token").apply()
                    encryptedSharedPreferences.edit().remove("access_token").apply()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
    }
}
