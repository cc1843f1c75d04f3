/*
 * Reports whether the device has an internet-capable network and labels it cellular or WiFi. It
 * reads ConnectivityManager through the application context on every call. isOnline only checks
 * that getConnectivity did not return NoConnection.
 */
package com.selnevel.okplay.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.util.ConnectivityChecker.Connectivity.Cellular
import com.selnevel.okplay.util.ConnectivityChecker.Connectivity.NoConnection
import com.selnevel.okplay.util.ConnectivityChecker.Connectivity.WiFi

object ConnectivityChecker {

    /**
     * string is a display label for each state.
     */
    enum class Connectivity(val string: String) {
        NoConnection("No Connection"),
        Cellular("Cellular"),
        WiFi("WiFi")
    }

    fun isOnline(): Boolean {
        val type = getConnectivity()
        return type != NoConnection
    }

    fun getConnectivity(): Connectivity {
        val cm = OkPlayApplication.applicationContext().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        var result = NoConnection

        // From API 23 the active network's capabilities decide the result. No active network, no
        // capabilities, or no INTERNET capability all leave NoConnection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nw)

            if (actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                // Cellular is checked first. Ethernet is reported as WiFi, and any other transport
                // counts as NoConnection.
                result = when {
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> Cellular
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WiFi
                    else -> NoConnection
                }
            }
        } else {
            // Before API 23, any active network counts as WiFi, whatever its type.
            cm.activeNetworkInfo?.also { result = WiFi }
        }

        return result
    }
}
