/*
 * Gives the same network-state reports on the deprecated broadcast API. networkState reads the
 * active NetworkInfo on demand. A receiver registered for CONNECTIVITY_ACTION rebuilds the state
 * from both the active info and the broadcast's extra, then passes it to dispatchChange.
 * subscribe() must precede unsubscribe(), since unregistering a receiver that is not registered
 * throws IllegalArgumentException.
 */
package com.selnevel.okplay.network.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.selnevel.okplay.network.connectivity.base.ConnectivityProvider
import com.selnevel.okplay.network.connectivity.base.ConnectivityProviderBaseImpl

@Suppress("DEPRECATION")
internal class ConnectivityProviderLegacyImpl(
    private val context: Context,
    private val cm: ConnectivityManager
) : ConnectivityProviderBaseImpl() {

    private val receiver = ConnectivityReceiver()

    override fun subscribe() {
        context.registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun unsubscribe() {
        context.unregisterReceiver(receiver)
    }

    override val networkState: ConnectivityProvider.NetworkState
        get() = cm.activeNetworkInfo?.let {
            ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(
                it
            )
        } ?: ConnectivityProvider.NetworkState.NotConnectedState

    private inner class ConnectivityReceiver : BroadcastReceiver() {

        override fun onReceive(
            c: Context,
            intent: Intent
        ) {
            val currentNetworkInfo = cm.activeNetworkInfo
            // Null when the broadcast carries no network info extra.
            val otherNetworkInfo = intent.getParcelableExtra<NetworkInfo>(
                ConnectivityManager.EXTRA_NETWORK_INFO
            )

            // A connected or connecting active network wins. Otherwise the broadcast's network is
            // used when it differs from the active one in being connected or connecting. Otherwise
            // whichever info exists is wrapped, active first, and NotConnectedState is sent only
            // when both are null. Example: a disconnected active Wi-Fi with a connecting mobile
            // extra gives ConnectedLegacy(mobile).
            val state =
                if (currentNetworkInfo != null && currentNetworkInfo.isConnectedOrConnecting) {
                    ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(
                        currentNetworkInfo
                    )
                } else if (currentNetworkInfo != null && otherNetworkInfo != null
                    && currentNetworkInfo.isConnectedOrConnecting != otherNetworkInfo.isConnectedOrConnecting
                ) {
                    ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(
                        otherNetworkInfo
                    )
                } else (currentNetworkInfo ?: otherNetworkInfo)?.let {
                    ConnectivityProvider.NetworkState.ConnectedState.ConnectedLegacy(
                        it
                    )
                } ?: ConnectivityProvider.NetworkState.NotConnectedState

            dispatchChange(state)
        }

    }

}
