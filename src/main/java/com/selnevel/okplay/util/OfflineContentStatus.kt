/*
 * Offline content states carried by notifications: waiting, underway or finished.
 */
package com.selnevel.okplay.util

enum class OfflineContentStatus {
    PENDING, PROGRESS, COMPLETE
}
