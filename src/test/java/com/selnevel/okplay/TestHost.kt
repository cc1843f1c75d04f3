package com.selnevel.okplay

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidkeystore.AndroidKeyStoreProvider
import androidx.navigation.Navigation
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.Notifier
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.ApiServer
import java.util.concurrent.TimeUnit

/**
 * The host's part in every run under Robolectric: the device key store (stubs/), a Wi-Fi network
 * with internet, the API server from stubs/ behind the app's base-URL setting, and Koin stopped once a test's application is done
 * (each test gets a new OkPlayApplication, which starts Koin again). NavigationManager outlives a
 * test's activity: before and after each test what it keeps from it is forgotten, as a new process
 * starts without it.
 */
object TestHost {

    fun start() {
        AndroidKeyStoreProvider.install()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        forgetEarlierTests()
        if (System.getProperty("okplay.api.url") == null) System.setProperty("okplay.api.url", ApiServer.start(0))
    }

    /** Lets the main looper (its clock moving with the time waited), the network threads and the coroutines run for a while. */
    fun settle(millis: Long = 3000) {
        repeat((millis / 100).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** Launches MainActivity as the launcher would and lets it settle. */
    fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle(2000)
        return activity
    }

    /** The navigation graph's current destination. */
    fun MainActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    fun stop() {
        forgetEarlierTests()
        stopKoin()
    }

    /** The popups still listed, the screens listening to the navigation notifier, an unread link. */
    private fun forgetEarlierTests() {
        while (true) NavigationManager.didDismissPopup(NavigationManager.topPopup ?: break)
        NavigationManager.notifier = Notifier()
        DeepLinkHandlerUtil.url = null
    }
}
