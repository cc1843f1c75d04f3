package com.selnevel.okplay.network.connectivity.base

import android.os.Handler
import android.os.Looper

/**
 * Keeps the listeners and subscribes to the system only while at least one listener is
 * registered. State changes are delivered to the listeners on the main thread.
 */
abstract class ConnectivityProviderBaseImpl : ConnectivityProvider {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableSetOf<ConnectivityProvider.ConnectivityStateListener>()
    private var subscribed = false

    override fun addListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        listeners.add(listener)
        // A new listener hears the current state at once.
        listener.onStateChange(networkState)
        verifySubscription()
    }

    override fun removeListener(listener: ConnectivityProvider.ConnectivityStateListener) {
        listeners.remove(listener)
        verifySubscription()
    }

    private fun verifySubscription() {
        if (!subscribed && listeners.isNotEmpty()) {
            subscribe()
            subscribed = true
        } else if (subscribed && listeners.isEmpty()) {
            unsubscribe()
            subscribed = false
        }
    }

    protected fun dispatchChange(state: ConnectivityProvider.NetworkState) {
        handler.post {
            for (listener in listeners.toList()) {
                listener.onStateChange(state)
            }
        }
    }

    protected abstract fun subscribe()

    protected abstract fun unsubscribe()
}
