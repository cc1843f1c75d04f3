/*
 * Decides when to ask for a store review and starts the Google Play in-app review flow. The
 * activity from setActivityRef and a lazily made ReviewManager are kept here, so setActivityRef
 * must run first or each step does nothing. A request made while a Unity screen is presented is
 * deferred, and showAppRaterIfDeferred replays it. The last prompt time lives in the signed-in
 * session's preferences.
 */
package com.selnevel.okplay.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.selnevel.okplay.APP_STORE_LINK
import com.selnevel.okplay.PlatformType
import com.selnevel.okplay.R
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * True once at least [hours] hours have passed since this time in milliseconds.
 */
fun Long.isHoursSince(hours: Int): Boolean = System.currentTimeMillis() - this >= hours * 60L * 60L * 1000L

/**
 * Hours between rating prompts, from remote config (the one prompt interval it carries).
 */
fun Activity.getRatingPromptIntervalInHours(): Int = RemoteConfigUtil.getAmazonRatingPromptInterval()

/**
 * The store page of this app in the store the build is for.
 */
fun Activity.getReviewUrl(): String = when (OKApi.platformName) {
    // Amazon builds open the appstore's amzn scheme with this package name, and Google builds use
    // the fixed store link.
    PlatformType.Amazon -> "amzn://apps/android?p=$packageName"
    PlatformType.Google -> APP_STORE_LINK.toString()
}

object AppRaterUtil {

    private var activity: FragmentActivity? = null
    /**
     * Set when a prompt was skipped because Unity was on screen, and read by
     * showAppRaterIfDeferred.
     */
    private var deferred: Boolean = false
    private var reviewManagerFactory: ReviewManager? = null

    fun setActivityRef(act: FragmentActivity) {

        activity = act
    }

    fun showAppRaterIfDeferred() {
        if (deferred) {
            showAppRaterIfNeeded()
            deferred = false
        }
    }

    fun showAppRaterIfNeeded() {
        if (NavigationManager.isUnityPresented) {
            deferred = true
            return
        }
        try {
            mainScope.launch {
                // With no session the last time counts as 0, so the interval has always passed.
                // For example, a 72 hour interval needs now minus the last time to be at least
                // 259,200,000 ms.
                val lastRatingRequestTime = UserSessionManager.userSession?.sharedUserPreferences?.lastRatingRequestTime ?: 0L
                activity?.let {
                    if (lastRatingRequestTime.isHoursSince(it.getRatingPromptIntervalInHours())) {
                        startGoogleInAppReview()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal fun startGoogleInAppReview() {
        // The ReviewManager is made once from the current activity and reused; while activity is
        // null it stays null and the request is skipped.
        if (reviewManagerFactory == null) reviewManagerFactory = activity?.let { ReviewManagerFactory.create(it) }
        val result = reviewManagerFactory?.requestReviewFlow()
        result?.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                launchInAppReviewFlow(reviewInfo)
            } else {
                // There was some problem, log the error.
                request.exception.let {
                    if (it != null) Timber.e(it)
                }
            }
        }
    }

    internal fun launchInAppReviewFlow(reviewInfo: ReviewInfo) {
        try {
            activity?.also {
                reviewManagerFactory?.launchReviewFlow(it, reviewInfo)
                // The time is stamped right after the launch call rather than when the user
                // finishes, so the interval counts from the launch request.
                UserSessionManager.userSession?.sharedUserPreferences?.lastRatingRequestTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun startAmazonReviewRequest() {
        UserSessionManager.userSession?.sharedUserPreferences?.lastRatingRequestTime = System.currentTimeMillis()
        NavigationManager.showDialog(R.string.rate_title, R.string.rate_question, R.string.rate_app, R.string.maybe_later, null, null, { which ->
            if (which == DialogInterface.BUTTON_POSITIVE) startAppStoreReview()
        })
    }

    fun startAppStoreReview() {
        activity?.also {
            // Opens the store page from getReviewUrl in a view intent, then records a RateUs
            // settings action.
            it.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(it.getReviewUrl())), 0)
            EventsManager.trackSettingsAction(EventsManager.SettingsAction.RateUs)
        }
    }
}
