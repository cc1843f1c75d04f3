/*
 * Reports network state through ConnectivityManager's default-network callback. networkState polls
 * the active network's capabilities on demand, while the registered callback pushes Connected or
 * NotConnectedState through dispatchChange. subscribe() must run before unsubscribe(), since
 * unregistering a callback that is not registered throws.
 */
package com.selnevel.okplay.network.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.selnevel.okplay.network.connectivity.base.ConnectivityProvider
import com.selnevel.okplay.network.connectivity.base.ConnectivityProviderBaseImpl

internal class ConnectivityProviderImpl(
        private val cm: ConnectivityManager
) : ConnectivityProviderBaseImpl() {

    private val networkCallback = ConnectivityCallback()

    override fun subscribe() {
        cm.registerDefaultNetworkCallback(networkCallback)
    }

    override fun unsubscribe() {
        cm.unregisterNetworkCallback(networkCallback)
    }

    override val networkState: ConnectivityProvider.NetworkState
        get() = cm.getNetworkCapabilities(cm.activeNetwork)?.let {
            ConnectivityProvider.NetworkState.ConnectedState.Connected(
                    it
            )
        } ?: ConnectivityProvider.NetworkState.NotConnectedState

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        override fun onCapabilitiesChanged(
                network: Network,
                capabilities: NetworkCapabilities
        ) {
            dispatchChange(
                    ConnectivityProvider.NetworkState.ConnectedState.Connected(capabilities)
            )
        }

        /**
         * Called when the default network is lost; a later default network reports itself through
         * onCapabilitiesChanged.
         */
        override fun onLost(network: Network) {
            dispatchChange(ConnectivityProvider.NetworkState.NotConnectedState)
        }

    }

}
