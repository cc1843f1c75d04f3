/*
 * Holds app-wide formats, limits, identifiers and URLs as top-level values. The getters among them
 * call OkPlayApplication.applicationContext() each time they are read rather than once at load.
 */
package com.selnevel.okplay

import android.net.Uri
import androidx.core.net.toUri
import java.text.SimpleDateFormat
import java.util.Locale

val SIMPLE_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
/**
 * No locale is given here or on the next line, so month names follow the device's default locale,
 * unlike the US-locale formats.
 */
val SIMPLE_DISPLAY_DATE_FORMAT = SimpleDateFormat("MMMM dd, yyyy")
val SUBSCRIPTION_EXP_DISPLAY_DATE_FORMAT = SimpleDateFormat("MMM dd, yyyy")
val ISO_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
val TIME_FORMAT = SimpleDateFormat("HH:mm:ss", Locale.US)
val WEEKDAY_FORMAT = SimpleDateFormat("EEEE", Locale.US)

const val DEFAULT_ANIMATION_DURATION: Long = 200L
/**
 * 30 * 1000 is 30000 milliseconds, that is 30 seconds.
 */
const val GLIDE_TIMEOUT_MS = 30 * 1000
const val SYSTEM_VERSION = "29"
const val TOKEN = "token"

val isSystemTablet: Boolean
    get() = OkPlayApplication.applicationContext().resources.getBoolean(R.bool.isTablet)

const val UPDATE_REQUEST_CODE = 99

const val PREFERENCES_NAME = "com.dreamstudios.dreamapp.preferences"

/**
 * Built on each read from the installed package name, so it matches the running app id, and the
 * fallback below opens the same listing over https.
 */
val APP_STORE_LINK: Uri get() = ("market://details?id=${OkPlayApplication.applicationContext().packageName}").toUri()
val APP_STORE_LINK_FALLBACK: Uri get() = ("https://play.google.com/store/apps/details?id=${OkPlayApplication.applicationContext().packageName}").toUri()
const val DEEPLINK_PREFIX = "https://deeplink.example/"

const val PHANTOM_ACCOUNT_SUFFIX = "@placeholder.email"

val IS_INTERNAL_BUILD get(): Boolean {
    return false
}

const val ACTIVE_OFFER_NAME = "standard_offer_a"
const val AMAZON_TEST_MONTHLY_PRICE = 499L
const val AMAZON_TEST_MONTHLY_PRICE_STRING = "$4.99"
const val AMAZON_TEST_ANNUAL_PRICE_STRING = "$29.99"

const val VIDEO_PRIVACY_POLICY_URL = "https://website.example/video_review_policy/"

const val SUPPORT_URL = "https://website.example/support/"
const val HELP_CENTER_URL = "https://website.example/help/"

/**
 * The birthday text the API sends and expects, e.g. "2015-06-30".
 */
val BIRTHDAY_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
