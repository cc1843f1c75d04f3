/*
 * Describes a source of network state that callers can read directly through networkState or
 * follow through listeners, with a factory that picks a capability-based implementation on Android
 * N and later and a legacy one before that.
 */
package com.selnevel.okplay.network.connectivity.base

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import com.selnevel.okplay.network.connectivity.ConnectivityProviderImpl
import com.selnevel.okplay.network.connectivity.ConnectivityProviderLegacyImpl

/**
 * Proactively monitors networking connectivity state and provides internet connective status
 */
interface ConnectivityProvider {

    sealed class NetworkState {
        /**
         * hasInternet is computed once at construction: from the INTERNET capability for
         * Connected, and from isConnectedOrConnecting for ConnectedLegacy, so a legacy network
         * that is still connecting already counts as having internet.
         */
        sealed class ConnectedState(val hasInternet: Boolean) : NetworkState() {
            data class Connected(val capabilities: NetworkCapabilities) :
                ConnectedState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

            data class ConnectedLegacy(val networkInfo: NetworkInfo) :
                ConnectedState(networkInfo.isConnectedOrConnecting)
        }

        object NotConnectedState : NetworkState()
    }

    interface ConnectivityStateListener {
        fun onStateChange(state: NetworkState)
    }

    companion object {
        fun createProvider(context: Context): ConnectivityProvider {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 24 (N) is the cutoff, and only the legacy implementation receives the Context.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConnectivityProviderImpl(connectivityManager)
            } else {
                ConnectivityProviderLegacyImpl(context, connectivityManager)
            }
        }
    }

    fun addListener(listener: ConnectivityStateListener)

    fun removeListener(listener: ConnectivityStateListener)

    val networkState: NetworkState
}
