/*
 * A Notification subtype with a mutable isVisible flag, false unless set at construction.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.util.Notification

class SpotlightStatusNotification(var isVisible: Boolean = false) : Notification()
