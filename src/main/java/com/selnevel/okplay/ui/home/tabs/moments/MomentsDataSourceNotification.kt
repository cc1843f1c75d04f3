/*
 * Notification that carries a moments data source status to listeners.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import com.selnevel.okplay.util.Notification

class MomentsDataSourceNotification(val status: MomentsDataSourceStatus)
    : Notification()
