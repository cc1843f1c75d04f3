/*
 * Picks the success or failure password message string from the success flag and shows it through
 * the popup.
 */
package com.selnevel.okplay.ui.home.popups

import com.selnevel.okplay.R
import com.selnevel.okplay.util.ResourceUtil

internal class SubmitPasswordUpdateMessage(private val outer: SubmitPasswordUpdateCallback,
                                           private val success: Boolean) {
    fun run() {
        // With success true the success string is used; any false result, whatever its cause, gets
        // the failure string.
        val message: String = if (success) {
            ResourceUtil.getString(R.string.password_update_success_message)
        } else {
            ResourceUtil.getString(R.string.password_update_failure_message)
        }

        // Both outcomes go through the same popup call, and only the text differs.
        outer.popup.showErrorMessage(message)
    }
}
