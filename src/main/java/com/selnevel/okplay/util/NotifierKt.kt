/*
 * Sealed root for notifications; subclasses must share its package and module.
 */
package com.selnevel.okplay.util

sealed class Notification
