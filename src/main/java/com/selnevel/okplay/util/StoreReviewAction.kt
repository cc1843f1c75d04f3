/*
 * Counts how often each user action happens, storing the count in the session's preferences under
 * the constant's name, and triggers the app-rater check at a per-action threshold.
 */
package com.selnevel.okplay.util

import com.selnevel.okplay.usersession.UserSession
import com.selnevel.okplay.usersession.UserSessionManager

enum class StoreReviewAction(private val max: Int) {
    COMPLETES_PLAY(5),
    VIEWS_MOMENT(100),
    SAVES_MOMENT(2),
    UPLOADS_MOMENT(2),
    SHARES_MOMENT(1);

    fun incrementCount() {
        val count = (UserSessionManager.userSession?.sharedUserPreferences?.getInt(this.name) ?: 0) + 1
        // At the threshold the count is not saved, so it stays at max − 1 and every later call
        // prompts again; for example, SHARES_MOMENT (max 1) prompts on its first call.
        if (count >= max) {
            AppRaterUtil.showAppRaterIfNeeded()
        } else {
            UserSessionManager.userSession?.sharedUserPreferences?.setInt(count, this.name)
        }
    }
}
