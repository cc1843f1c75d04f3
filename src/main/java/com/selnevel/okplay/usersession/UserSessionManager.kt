package com.selnevel.okplay.usersession

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.util.ioScope
import kotlinx.coroutines.launch

/**
 * Shared preferences win when present; otherwise only the item's favorited flag counts.
 */
val Item.isFavorited
    get() = UserSessionManager.userSession?.sharedUserPreferences?.favoriteModuleIds?.contains(id) ?: (favorited == true)

fun UserSession.invalidateAccessToken() {
    // Changed in memory first, then persisted on ioScope.
    userAuthModel.auth.access_token = "invalid_token"
    ioScope.launch {
        UserSessionManager.sharedAppPreferences.userAuthModel = userAuthModel
    }
}
