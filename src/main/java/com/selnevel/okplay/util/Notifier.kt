/*
 * Delivers notifications of type T to two kinds of listeners: NotificationListener objects held
 * weakly and lambdas held strongly. Both add methods ignore null and skip duplicates. notify runs
 * its work through performOnMainThread, drops collected weak entries, then calls weak listeners
 * before lambdas.
 */
package com.selnevel.okplay.util

import java.lang.ref.WeakReference

class Notifier<T : Notification> {

    // Listeners are held weakly so registering does not keep them alive
    private val listeners: MutableList<WeakReference<NotificationListener>> = ArrayList()

    /**
     * Compares each referent with equals, and a cleared reference yields null, so it never matches
     * a non-null listener.
     */
    private operator fun contains(listener: NotificationListener): Boolean {
        return listeners.any { it.get() == listener }
    }

    fun addListener(listener: NotificationListener?) {
        listener ?: return
        if (!contains(listener)) listeners.add(WeakReference<NotificationListener>(listener)) else return
    }

    fun removeListener(listener: NotificationListener?) {
        listener ?: return
        // Only the first matching reference is removed, and addListener's duplicate check keeps at
        // most one per listener.
        if (contains(listener)) listeners.firstOrNull { it.get() == listener }?.apply { listeners.remove(this) }
    }

    // Lambda listeners are held strongly until removed, or they would be collected at once
    private val lambdaListeners: MutableList<(T) -> Unit> = ArrayList()

    fun addListener(listener: ((T) -> Unit)?) {
        listener ?: return
        if (!lambdaListeners.contains(listener)) lambdaListeners.add(listener)
    }

    fun removeListener(listener: ((T) -> Unit)?) {
        listener ?: return
        lambdaListeners.remove(listener)
    }

    private fun cleanUpListeners() {
        listeners.removeAll { it.get() == null }
    }

    fun notify(notification: T) {
        performOnMainThread {
            cleanUpListeners()
            // Iterates over copies so a listener that adds or removes listeners during delivery
            // does not disturb the loop.
            listeners.toMutableList().forEach {
                it.get()?.apply { handleNotification(notification) }
            }
            lambdaListeners.toList().forEach { it(notification) }
        }
    }
}
