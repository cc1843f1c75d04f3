/*
 * Wraps one parsed Unity command so that Notifier subscribers receive it.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.data.models.content.UnityNotification

class UnityManagerNotification(val command: UnityNotification): Notification()
