package com.selnevel.okplay.util

import android.net.Uri
import com.selnevel.okplay.HELP_CENTER_URL
import com.selnevel.okplay.PHANTOM_ACCOUNT_SUFFIX
import com.selnevel.okplay.SUPPORT_URL
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.ui.NavigationManager

/**
 * Support and help centre, opened as web pages in the app's web view like its other links.
 */
object ZendeskUtil {

    /**
     * The signed-in user, whose email prefills the contact form.
     */
    private var identity: User? = null

    fun setIdentity(user: User) {
        identity = user
    }

    fun contact() {
        val email = identity?.email?.takeIf { it.isNotEmpty() && !it.endsWith(PHANTOM_ACCOUNT_SUFFIX) }
        val url = if (email == null) SUPPORT_URL else {
            Uri.parse(SUPPORT_URL).buildUpon().appendQueryParameter("email", email).build().toString()
        }
        NavigationManager.presentWebView(url)
    }

    fun helpCenter() {
        NavigationManager.presentWebView(HELP_CENTER_URL)
    }
}
