/*
 * Sends the app's JSON API requests and turns their responses into typed results. Each request
 * builds an OkHttp call from an EndPoint, runs it on the shared client and reports back through a
 * completion handler taking success, the parsed object and an error message. The client passes
 * every call through four interceptors in a fixed order: headers, logging, error popups, then
 * token refresh. The refresh step retries a request after a 401 with a new token, or logs the user
 * out when no new token can be had.
 */
package com.selnevel.okplay.network

import android.os.Build
import com.google.gson.Gson
import com.selnevel.okplay.DeviceType
import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.PlatformType
import com.selnevel.okplay.data.models.user.ErrorResponse
import com.selnevel.okplay.data.models.user.RefreshTokenData
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.isSystemTablet
import com.selnevel.okplay.setTimeout
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.ui.home.popups.DebugViewerLogger
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.getMemoryInfo
import com.selnevel.okplay.util.mainScope
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.io.use
import kotlinx.coroutines.launch
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object OKApi {
    /**
     * Read on every access, so a debug tweak changed at runtime applies to the next URL built; the
     * staging tweak wins when both tweaks are on.
     */
    val baseApiUrl: String
        get() {
            val apiUrl: String = if (DebugTweaks.UseStaging.tweak.getBoolValue() == true) {
                //use staging
                "https://api-staging.app.example"
            } else if (DebugTweaks.SimulateBrokenAPI.tweak.getBoolValue() == true) {
                "https://api.broken.example"
            } else {
                // use PROD, unless the okplay.api.url setting points the app at another server
                System.getProperty("okplay.api.url") ?: "https://api.app.example"
            }

            return apiUrl
        }

    /**
     * Application interceptors run in the order they are added: the header interceptor must come
     * before the refresh interceptor, which skips any request without an Authorization header.
     * Logging and the error check wrap the refresh step, so they see the response after any retry.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(networkInterceptor)
        .addInterceptor(refreshTokenInterceptor)
        .setTimeout()
        .cache(httpCache)
        .build()

    /**
     * Convenience overload for an endpoint with at most one path segment; it shares its logic with
     * the list overload below.
     */
    inline fun <reified T: Any> request(
        endPoint: EndPoint,
        pathValue: String? = null,
        data: Any? = null,
        queryMap: Map<String, String>? = null,
        crossinline completionHandler: (Boolean, T?, String?) -> Unit
    ) {
        // A null pathValue stays null rather than becoming an empty list.
        val pathValues = pathValue?.let { listOf(it) }
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(data))
                .url(endPoint.url(pathValues, queryMap = queryMap))
                .build()
            val call = client.newCall(request)

            // OkHttp runs these callbacks on its own worker thread, so the completion handler is
            // not called on the main thread.
            call.enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A transport failure while the device reports itself online is treated as the
                    // server being unreachable; when offline, no popup is shown.
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    completionHandler(false, null, null)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        // parseErrorMessage reads the error body here, inside use, before the
                        // response is closed.
                        if (!response.isSuccessful) {
                            completionHandler(false, null, parseErrorMessage(response))
                            return
                        }
                        val body = response.body ?: run {
                            completionHandler(false, null, null)
                            return
                        }
                        // Any successful response with a body dismisses an open unreachable popup.
                        NavigationManager.apiNotReachablePopup?.hidePopup()
                        // Callers pass Void as T for endpoints whose body they ignore; the body is
                        // then never parsed.
                        if (T::class.java == Void::class.java) {
                            // if type of T is "Void" type this function
                            completionHandler(true, null, null)
                        } else {
                            val adapt = MoshiInstance()
                            val jsonAdapter = adapt.adapter(T::class.java).lenient()
                            // fromJson may return null, for example for a body of the JSON literal
                            // null; the handler then gets success true with a null object.
                            val classObject = jsonAdapter.fromJson(body.string())
                            completionHandler(true, classObject, null)
                        }

                    }
                }

            })
        } catch (e: Exception) {
            // Catches errors while building the request or URL, such as a malformed URL; the
            // handler is still called exactly once.
            completionHandler(false, null, null)
            Timber.e(e)
        }
    }

    /**
     * Same flow as the single-segment overload, taking a full list of path segments for the URL.
     */
    inline fun <reified T: Any> request(
        endPoint: EndPoint,
        pathValues: List<String>?,
        data: Any? = null,
        queryMap: Map<String, String>? = null,
        crossinline completionHandler: (Boolean, T?, String?) -> Unit
    ) {
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(data))
                .url(endPoint.url(pathValues, queryMap = queryMap))
                .build()
            val call = client.newCall(request)

            call.enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    completionHandler(false, null, null)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            completionHandler(false, null, parseErrorMessage(response))
                            return
                        }
                        val body = response.body ?: run {
                            completionHandler(false, null, null)
                            return
                        }
                        NavigationManager.apiNotReachablePopup?.hidePopup()
                        if (T::class.java == Void::class.java) {
                            // if type of T is "Void" type this function
                            completionHandler(true, null, null)
                        } else {
                            val adapt = MoshiInstance()
                            val jsonAdapter = adapt.adapter(T::class.java).lenient()
                            val classObject = jsonAdapter.fromJson(body.string())
                            completionHandler(true, classObject, null)
                        }

                    }
                }

            })
        } catch (e: Exception) {
            completionHandler(false, null, null)
            Timber.e(e)
        }
    }


    /**
     * Falls back to the HTTP status message when there is no body or the body is empty. A JSON
     * body without an error message gives null, and so does a body that is not valid JSON.
     */
    fun parseErrorMessage(response: Response): String? {
        try {
            val bodyStr = response.body?.string() ?: return response.message
            val errorResponse = Gson().fromJson(bodyStr, ErrorResponse::class.java) ?: return response.message
            return errorResponse.error?.message
        } catch(e: Exception) {
            Timber.e(e)
            return null
        }
    }

    internal val httpLoggingInterceptor: HttpLoggingInterceptor
        get() {
            val logger = HttpLoggingInterceptor(DebugViewerLogger())
            // Bodies and headers, including the bearer token, are logged only in internal builds.
            logger.level = if (IS_INTERNAL_BUILD) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            return logger
        }

    /**
     * Adds device, clock and session headers to every request sent through the client.
     */
    private val headerInterceptor: Interceptor
        get() = Interceptor { chain ->
            chain.request().newBuilder()
                .addHeader("X-System-Version", "29")
                .addHeader("User-Agent", userAgentValue)
                .addHeader("X-Client-Clock", clientClock)
                .addHeader("X-Device-Model", Build.MODEL)
                .addHeader("X-Device-Platform", platformName.name)
                .addHeader("X-Device-Type", deviceType.name)
                .addHeader("X-Client-Timezone", TimeZone.getDefault().id)
                .addHeader("X-Device-Ramsize", OkPlayApplication.applicationContext().getMemoryInfo.totalMem.toString())
                .also { requestBuilder ->
                    UserSessionManager.userSession?.accessToken?.let { accessToken ->
                        requestBuilder.removeHeader("Authorization")
                        // The removal just above keeps a single Authorization header even if the
                        // caller already set one.
                        requestBuilder.addHeader("Authorization", "Bearer $accessToken")
                    }
                }
                .also {requestBuilder ->
                    UserSessionManager.userSession?.selectedChild?.id?.let { id ->
                        requestBuilder.addHeader("X-Child-Id", id)
                    }
                }
                .also { requestBuilder ->
                    if (!ConnectivityChecker.isOnline()) {
                        // Request customization: add request headers
                        requestBuilder.addHeader("Cache-Control", "public, only-if-cached, max-stale=86400")// cache will only be stored or used for 1 day
                    } else {
                        // Online requests drop any Cache-Control header, so the cache follows the
                        // server's own caching rules; offline ones may use a cached copy up to
                        // 86400 seconds (one day) old.
                        requestBuilder.removeHeader("Cache-Control")
                    }
                }
                .let {
                    chain.proceed(it.build())
                }

        }




     /**
      * A fresh object is made on each access, but the client reads this property once, so all its
      * calls share one instance and its refreshToken field.
      */
     private val refreshTokenInterceptor: Interceptor
        get() = object : Interceptor {

            private var refreshToken: String? = null
            override fun intercept(chain: Interceptor.Chain): Response {
                // Re-read from the session on every call, so a token saved by an earlier refresh
                // is used.
                refreshToken = UserSessionManager.userSession?.refreshToken
                val request = chain.request()
                val auth = request.header("Authorization")
                // Requests without a token, such as anonymous calls, are never refreshed or logged
                // out.
                if(auth.isNullOrEmpty()){
                    return chain.proceed(request)
                }

                val response = chain.proceed(request)
                when(response.code) {
                    401 -> {
                        // A non-null result is the retried request's response and replaces the
                        // 401. On null the user is logged out on the main scope and the original
                        // 401 is returned.
                        val responseToken = refreshToken(chain, response)
                        responseToken?.let { return responseToken }
                        mainScope.launch {
                            UserSessionManager.logout()
                        }
                    }
                }

                return response
            }

            // Runs synchronously on the calling OkHttp thread and blocks it until the refresh call
            // completes.
            private fun refreshToken(chain: Interceptor.Chain, response: Response? = null): Response? {
                // A missing or empty refresh token skips the refresh and returns null.
                refreshToken?.takeIf { it.isNotEmpty() }?.let {
                    // RefreshToken Start
                    val userRefreshToken = RefreshTokenData(refresh_token = it)
                    val reqJson = Gson().toJson(userRefreshToken)
                    val requestBody = reqJson.toRequestBody("application/json; charset=utf-8".toMediaType())
                    val request = Request.Builder()
                        .url(EndPoint.UserAuth.url())
                        .post(requestBody)
                        .also { requestBuilder ->
                            if (!ConnectivityChecker.isOnline()) {
                                // Request customization: add request headers
                                requestBuilder.addHeader("Cache-Control", "public, only-if-cached, max-stale=86400") // cache will only be stored or used for 1 day
                            } else {
                                requestBuilder.removeHeader("Cache-Control")
                            }
                        }
                        .build()


                    // A separate client with only logging, so the refresh call gets no session
                    // headers and cannot trigger this interceptor again.
                    val okHttpClient = OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).setTimeout().build()
                    val refreshTokenResponse = okHttpClient.newCall(request).execute()
                    if(refreshTokenResponse.isSuccessful){
                        refreshTokenResponse.body?.string()?.let { s ->
                            val userAuthData: UserAuthModel = Gson().fromJson(s, UserAuthModel::class.java)
                            // Gson throws if the body is not valid JSON; nothing here catches that
                            // exception.
                            val newAccessToken = userAuthData.auth.access_token
                            // The new tokens are stored before the retry, so later requests read
                            // them in the header interceptor.
                            UserSessionManager.userSession?.updateUserAuthAndNotify(userAuthData)

                            // Retry request
                            val newRequest: Request = chain.request().newBuilder().apply {
                                removeHeader("Authorization")
                                addHeader("Authorization", "Bearer $newAccessToken")
                            }.build()
                            // The 401 response is closed before the chain is called again, which
                            // frees its connection.
                            response?.close()
                            // The retry goes straight to the network, since this is the last
                            // interceptor; a second 401 is returned as is, with no further
                            // refresh.
                            return chain.proceed(newRequest)
                        }
                    }
                    refreshTokenResponse.close()
                }
                // Reached when the refresh token is empty or the refresh call failed.
                return null
            }



    }

    internal val clientClock: String
        get() {
            // Despite the variable name, the formatter uses the device's default time zone;
            // Locale.US keeps the digits ASCII.
            val dateFormatGmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
            val datetime = Date().time // current time
            return dateFormatGmt.format(datetime)
        }

    internal val platformName: PlatformType
        get() = PlatformType.Google

    /**
     * Set once per request from the system flag; every non-tablet device is reported as a phone.
     */
    internal val deviceType: DeviceType
        get() = if (isSystemTablet) DeviceType.Tablet else DeviceType.Phone

    /**
     * Only the SDK level is read at runtime; the app and library version parts are fixed text.
     */
    internal val userAgentValue: String
        get() = "OK Play/5.3.0 (" +
                "com.selnevel.okplay; " +
                "build:232; " +
                "Android " + Build.VERSION.SDK_INT + ") " +
                "okhttp/4.10.0-RC1"

    private val httpCache: Cache
        get() {
            val context = OkPlayApplication.applicationContext()
            // 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory; the client reads
            // this once when it is built.
            return Cache(context.cacheDir, 10 * 1024 * 1024) // 10 MB
        }

    /**
     * Added with addInterceptor, so despite its name it runs as an application interceptor and
     * sees the final response after any token refresh.
     */
    private val networkInterceptor: Interceptor
        get() = Interceptor { chain ->
            val response = chain.proceed(chain.request())
            Timber.d(" request response :: networkInterceptor ${response.code}")
            // The range includes both ends: 401, 404 and 500 trigger the error, while 503 does
            // not; a 401 that is fixed by a refresh never reaches this check.
            if (response.code in 400..500) {
                NavigationManager.networkError()
            }
            response
        }
}
