package com.selnevel.okplay.ui

import com.selnevel.okplay.ui.home.popups.BasePopup
import com.selnevel.okplay.util.Notification

/**
 * Posted by NavigationManager.notifier; popup is null for the foreground/background statuses.
 */
class NavigationManagerNotification(
    val status: NavigationManagerStatus,
    val popup: BasePopup<*>? = null
) : Notification()
