/*
 * Declares an empty abstract base type for notifications passed to NotificationListener.
 */
package com.selnevel.okplay.util

abstract class Notification
