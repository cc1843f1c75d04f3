/*
 * Notification that pairs an ObserveKey with optional extra values keyed by
 * UserSessionNotificationKey.
 */
package com.selnevel.okplay.usersession

import com.selnevel.okplay.util.Notification

class UserSessionNotification(val key: ObserveKey, val info: Map<UserSessionNotificationKey, Any>? = null) : Notification()
