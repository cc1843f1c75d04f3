/*
 * Reads feature switches, numbers, links and JSON values from Firebase Remote Config. Values come
 * from bundled XML defaults from the object's first use and are refreshed by activate(). Every
 * boolean getter checks a debug tweak before it reads its remote key. The fallbacks after ?: apply
 * only while remoteConfig is null. Fetched values reach the getters only once fetchAndActivate
 * completes; earlier reads return defaults or previously activated values.
 */
package com.selnevel.okplay.util

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import timber.log.Timber

object RemoteConfigUtil {
    private var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Runs on first access to the object. The empty settings block keeps the library's default
     * fetch settings, and the XML resource supplies values until a fetch is activated.
     */
    init {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings { }
        remoteConfig?.setConfigSettingsAsync(configSettings)
        remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun activate(activity: Activity) {
        // The listener is tied to the activity, so it is dropped if the activity stops before the
        // task completes.
        remoteConfig?.fetchAndActivate()?.addOnCompleteListener(activity, ::onActivateComplete)
    }

    private fun onActivateComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Timber.d("Remote Config updated")
        } else {
            Timber.e("Remote Config update failed")
        }
    }

    fun getTosUrl(): String {
        return remoteConfig?.getString("tos_url") ?: "https://app-vendor.example/terms/"
    }

    fun getPrivacyUrl(): String {
        return remoteConfig?.getString("privacy_url") ?: "https://app-vendor.example/privacy/"
    }

    fun getSunsetReadMore(): String {
        return remoteConfig?.getString("sunset_read_more") ?: "https://app-vendor.example/blog/"
    }

    fun getLowRamThreshold(): Long {
        return remoteConfig?.getLong("android_low_ram_threshold_in_gig") ?: 3L
    }

    fun getRequestTimeout(): Long {
        return remoteConfig?.getLong("android_request_timeout_in_min") ?: 2L
    }

    fun getEmailValidationPollDuration(): Long {
        return remoteConfig?.getLong("android_email_verification_poll_duration") ?: 3L
    }

    fun getOnboardingLoadingUrl(): String {
        return remoteConfig?.getString("android_welcome_thumbnail") ?: "https://assets.app-vendor.example/assets/drawing_intro_01_portrait_1125x1686.jpg"
    }

    fun getStripeManageSubscriptionUrl(): String {
        return remoteConfig?.getString("android_stripe_manage_subscription") ?: "https://app-vendor.example/account"
    }

    fun getOmitPauseResume(): Boolean {
        // A tweak left at its default falls through to the remote value, and so does one set to
        // any text other than exactly "True" or "False" (for example "true"). The boolean getters
        // below repeat this pattern.
        val tweak = DebugTweaks.OmitPauseResume.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        return remoteConfig?.getBoolean("android_omit_pause_resume") ?: true
    }

    fun getUseZendeskJWT(): Boolean {
        val tweak = DebugTweaks.UseZendeskJWT.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        return remoteConfig?.getBoolean("android_use_zendesk_jwt") ?: true
    }

    fun getEnableParentGating(): Boolean {
        val tweak = DebugTweaks.EnableParentGating.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        return remoteConfig?.getBoolean("android_parent_gating") ?: true
    }

    fun getForceWatchTabAutoplay(): Boolean {
        val tweak = DebugTweaks.ForceWatchTabAutoplay.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        return remoteConfig?.getBoolean("android_force_watch_tab_autoplay") ?: true
    }

    fun getResetTabsOnPlay(): Boolean {
        // Only ever enabled on low-RAM devices
        if (!OkPlayApplication.applicationContext().isLowRamDevice()) {
            return false
        }
        val tweak = DebugTweaks.ResetTabsOnPlay.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        // Here the fallback is false, while the other switches fall back to true.
        return remoteConfig?.getBoolean("android_reset_tabs_on_play") ?: false
    }

    fun getResetTabsOnLowMemory(): Boolean {
        val tweak = DebugTweaks.ResetTabsOnLowMemory.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        return remoteConfig?.getBoolean("android_reset_tabs_on_low_memory") ?: true
    }

    /**
     * Gson fills this class by field name, so the JSON keys must be scene_name and module_key.
     * Every constructor parameter has a default, so Kotlin emits a no-argument constructor. Gson
     * uses it, and keys absent from the JSON keep these defaults.
     */
    data class WelcomeActivity(
            val scene_name: String = DEFAULT_ACTIVITY_NAME,
            val module_key: String = DEFAULT_MODULE_KEY
    ) {
        companion object {
            const val DEFAULT_ACTIVITY_NAME = "Drawing"
            const val DEFAULT_MODULE_KEY = "drawing_intro_01"
        }
    }

    fun getWelcomeActivity(): WelcomeActivity {
        val json = remoteConfig?.getString("android_welcome_activity")
        if (null != json) {
            // A null parse result falls through to a WelcomeActivity with both default values.
            val activity = Gson().fromJson(json, WelcomeActivity::class.java)
            if (null != activity) {
                return activity
            }
        }
        return WelcomeActivity()
    }

    /**
     * Character picture URLs offered as profile pictures: a JSON array of strings, empty when the
     * value is unset or unreadable.
     */
    fun getProfilePictures(): List<String> {
        val json = remoteConfig?.getString("android_profile_pictures")
        return try {
            // For example, a JSON object where an array is expected makes Gson throw, and the
            // catch turns that into emptyList().
            Gson().fromJson(json, Array<String>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getAmazonRatingPromptInterval(): Int {
        // toInt() keeps only the low 32 bits of the remote Long, so a value beyond the Int range
        // wraps instead of being clamped.
        return remoteConfig?.getLong("android_amazon_rating_prompt_interval_in_hours")?.toInt() ?: 2190
    }

    fun getEnableBundleUpload(): Boolean {
        val tweak = DebugTweaks.BundleUpload.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        return remoteConfig?.getBoolean("android_bundle_upload") ?: true
    }

    fun getEnableBundlePlayback(): Boolean {
        val tweak = DebugTweaks.BundlePlayback.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        return remoteConfig?.getBoolean("android_bundle_playback") ?: true
    }

    fun getEnablePromoCodes(): Boolean {
        val tweak = DebugTweaks.EnablePromoCodes.tweak
        if (!tweak.isDefaultValue) {
            when (tweak.getStringValue()) {
                "True" -> return true
                "False" -> return false
            }
        }
        // The tweak overrides the remote value in both directions, so a debug tweak can turn promo
        // codes off even when the remote key is true.
        return remoteConfig?.getBoolean("android_enable_promo_codes") ?: true
    }
}
