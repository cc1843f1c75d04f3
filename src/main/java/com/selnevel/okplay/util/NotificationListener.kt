/*
 * Declares the single callback that receives a Notification to handle.
 */
package com.selnevel.okplay.util

interface NotificationListener {
    fun handleNotification(notification: com.selnevel.okplay.util.Notification)
}
