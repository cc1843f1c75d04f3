/*
 * Sets up AppsFlyer attribution and keeps the SDK instance and its device ID as shared state.
 * Conversion data gets that ID added, is kept in conversionAttributionData, is sent to
 * EventsManager as a download event, and any deep_link_value in it goes to DeepLinkHandlerUtil on
 * mainScope. App-open attribution forwards deep links the same way. initAppsFlyerUtil must run
 * first: it sets appsFlyerObj, and until then the null-safe calls in setAppsflyerUserId and
 * startAppsFlyerUtil do nothing.
 */
package com.selnevel.okplay.util

import android.content.Context

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.selnevel.okplay.OkPlayApplication

import kotlinx.coroutines.launch

import timber.log.Timber

object AppsFlyerUtil {
    var appsFlyerId = ""
    var appsFlyerObj: AppsFlyerLib? = null
    var conversionAttributionData: Map<String, Any>? = null

    private val conversionDataListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            if (data != null) {
                // The device ID is added under af_id before the map is stored, so later readers of
                // conversionAttributionData get it with the attribution fields.
                data["af_id"] = appsFlyerId
                conversionAttributionData = data
                EventsManager.trackDownload(conversionAttributionData)
                data["deep_link_value"]?.let {
                    handleDeepLink(it as String)
                }
            }
        }

        override fun onConversionDataFail(error: String?) {
            Timber.e("error onAttributionFailure :  $error")
        }
        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
            if (data != null) {
                data["deep_link_value"]?.let {
                    handleDeepLink(it)
                }
            }
        }
        override fun onAttributionFailure(error: String?) {
            Timber.e("error onAttributionFailure :  $error")
        }
    }

    fun initAppsFlyerUtil(application: OkPlayApplication) {
        try {
            appsFlyerObj = AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, application.applicationContext)
            // Sending is held back until a customer user ID is set, which setAppsflyerUserId and
            // startAppsFlyerUtil supply.
            appsFlyerObj?.waitForCustomerUserId(true)
            appsFlyerId = appsFlyerObj?.getAppsFlyerUID(application.applicationContext).toString()

            // The customer ID is set when no "AppUserId" property exists yet; tracking starts
            // either way.
            if (AppsFlyerProperties.getInstance().getString("AppUserId") == null) {
                setAppsflyerUserId(application)
            } else {
                startAppsFlyerUtil(application)
            }
        } catch (e: IllegalStateException) {
            // initialization errors are ignored
        }
    }

    fun setAppsflyerUserId(application: Context, id: String? = null) {
        // A null id falls back to the Mixpanel distinct ID, so both SDKs get the same user
        // identifier.
        appsFlyerObj?.setCustomerUserId(id ?: EventsManager.getMixpanelDistinctId())
        startAppsFlyerUtil(application)
    }

    private fun startAppsFlyerUtil(application: Context) {
        // The SDK is started only when the AppUserId property is present; otherwise this call does
        // nothing.
        if (AppsFlyerProperties.getInstance().getString("AppUserId") != null) {
            appsFlyerObj?.start(application)
            appsFlyerObj?.setCustomerIdAndLogSession(EventsManager.getMixpanelDistinctId(), application)
        }
    }

    private fun handleDeepLink(deepLinkUrl: String) {
        mainScope.launch {
            DeepLinkHandlerUtil.handleDeeplink(deepLinkUrl)
        }
    }
}
