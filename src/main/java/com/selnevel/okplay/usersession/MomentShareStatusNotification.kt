/*
 * Notification that carries one Moment to observers of its share status.
 */
package com.selnevel.okplay.usersession

import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.util.Notification

class MomentShareStatusNotification(val moment: Moment) : Notification()
