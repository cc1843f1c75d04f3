/*
 * Declares every debug tweak as an enum entry wrapping a DebugTweak built from a category string,
 * a label and a default value. Some entries also pass restartApp, postAction or a fixed option
 * list. The default's type varies by entry: Boolean, String, Float, Int, or a TweakAction wrapping
 * an action object. The companion opens the preferences file on first use.
 */
package com.selnevel.okplay.ui.home.popups

import android.content.Context
import android.content.SharedPreferences
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.PREFERENCES_NAME
import com.selnevel.okplay.data.models.user.SubscriptionType

/**
 * These are private to this file, and every DebugTweaks entry takes one of these seven as its
 * category.
 */
private const val GENERAL = "General"
private const val ACCOUNT = "Account"
private const val REMOTE_CONFIG = "Remote Config"
private const val MOMENTS = "Moments"
private const val UNITY = "Unity"
private const val SCREEN_RECORD = "Screen Recording"
private const val ACTIONS = "Actions"

/**
 * Remote-config overrides: "Default" leaves the remote value in force, "True"/"False" override it.
 */
private val REMOTE_OVERRIDE_OPTIONS = listOf("Default", "True", "False")

/**
 * Debug settings of internal builds, listed by DebugTweaksPopup grouped by category in declaration
 * order. Values are kept in [defaults]; outside internal builds every tweak reads its default.
 */
enum class DebugTweaks(val tweak: DebugTweak<*>) {
    // Option lists begin with the default they offer. The REMOTE_CONFIG entries default to
    // "Default", the first of REMOTE_OVERRIDE_OPTIONS. ForceSubscriptionType lists "Default" then
    // each SubscriptionType name in declaration order, so an enum with entries A and B yields
    // Default, A, B, and a new SubscriptionType adds an option without changing this file.
    // ToggleViewer and ShowDebugViewer both use DebugTweaksToggleViewer, once as a TweakAction and
    // once as a postAction.
    UseStaging(DebugTweak(GENERAL, "Use Staging", false, restartApp = true)),
    SimulateBrokenAPI(DebugTweak(GENERAL, "Simulate Broken API", false, restartApp = true)),
    DisableEncryptedSharedPreferences(DebugTweak(GENERAL, "Disable Encrypted Shared Preferences", false, restartApp = true)),
    ShowDebugViewer(DebugTweak(GENERAL, "Show Debug Viewer", false, postAction = DebugTweaksToggleViewer)),
    UseNestedScrollView(DebugTweak(GENERAL, "Use Nested Scroll View", false, restartApp = true)),
    EnableAnonymousExperience(DebugTweak(GENERAL, "Enable Anonymous Experience", false)),
    EnableTokenReward(DebugTweak(GENERAL, "Enable Token Reward", false)),
    SetAvatarPopupPlaceholder(DebugTweak(GENERAL, "Set Avatar Popup Placeholder", false)),
    ForceUnsupported(DebugTweak(GENERAL, "Force Unsupported", false)),

    ForceSubscriptionType(DebugTweak(ACCOUNT, "Force Subscription Type", "Default",
        listOf("Default") + SubscriptionType.values().map { it.name })),

    OmitPauseResume(DebugTweak(REMOTE_CONFIG, "Omit Pause Resume", "Default", REMOTE_OVERRIDE_OPTIONS)),
    UseZendeskJWT(DebugTweak(REMOTE_CONFIG, "Use Zendesk JWT", "Default", REMOTE_OVERRIDE_OPTIONS)),
    EnableParentGating(DebugTweak(REMOTE_CONFIG, "Enable Parent Gating", "Default", REMOTE_OVERRIDE_OPTIONS)),
    ForceWatchTabAutoplay(DebugTweak(REMOTE_CONFIG, "Force Watch Tab Autoplay", "Default", REMOTE_OVERRIDE_OPTIONS)),
    ResetTabsOnPlay(DebugTweak(REMOTE_CONFIG, "Reset Tabs On Play", "Default", REMOTE_OVERRIDE_OPTIONS)),
    ResetTabsOnLowMemory(DebugTweak(REMOTE_CONFIG, "Reset Tabs On Low Memory", "Default", REMOTE_OVERRIDE_OPTIONS)),
    BundleUpload(DebugTweak(REMOTE_CONFIG, "Bundle Upload", "Default", REMOTE_OVERRIDE_OPTIONS)),
    BundlePlayback(DebugTweak(REMOTE_CONFIG, "Bundle Playback", "Default", REMOTE_OVERRIDE_OPTIONS)),
    EnablePromoCodes(DebugTweak(REMOTE_CONFIG, "Enable Promo Codes", "Default", REMOTE_OVERRIDE_OPTIONS)),

    ForceAllMomentsAutoplay(DebugTweak(MOMENTS, "Force All Moments Autoplay", false)),
    ForceGenerateThumbnail(DebugTweak(MOMENTS, "Force Generate Thumbnail", false)),
    UploadCorruptMoment(DebugTweak(MOMENTS, "Upload Corrupt Moment", false)),

    UnityTimeScale(DebugTweak(UNITY, "Unity Time Scale", 1.0f)),
    LimitRatioTo3by4(DebugTweak(UNITY, "Limit Ratio To 3:4", false)),

    UseScreenRecordParamTweak(DebugTweak(SCREEN_RECORD, "Use Screen Record Tweaks", false)),
    ScreenRecordFramerate(DebugTweak(SCREEN_RECORD, "Framerate", 30)),
    ScreenRecordBitrate(DebugTweak(SCREEN_RECORD, "Bitrate", 5909760)),
    ScreenRecordKeyframeInterval(DebugTweak(SCREEN_RECORD, "Keyframe Interval", 3)),
    ScreenRecordHighEndResScalar(DebugTweak(SCREEN_RECORD, "High End Resolution Scalar", 0.5f)),
    ScreenRecordLowEndResScalar(DebugTweak(SCREEN_RECORD, "Low End Resolution Scalar", 0.5f)),
    TargetFrameRate(DebugTweak(SCREEN_RECORD, "Target Frame Rate", 60)),

    ClearCache(DebugTweak(ACTIONS, "Clear Cache", TweakAction(DebugTweaksClearCache))),
    DeleteAvatars(DebugTweak(ACTIONS, "Delete Avatars", TweakAction(DebugTweaksDeleteAvatars))),
    DeleteProfile(DebugTweak(ACTIONS, "Delete Profile", TweakAction(DebugTweaksDeleteProfile), restartApp = true)),
    InvalidateToken(DebugTweak(ACTIONS, "Invalidate Token", TweakAction(DebugTweaksInvalidateToken))),
    ParentGating(DebugTweak(ACTIONS, "Parent Gating", TweakAction(DebugTweaksParentGating))),
    PlayAutomation(DebugTweak(ACTIONS, "Play Automation", TweakAction(DebugTweaksPlayAutomation))),
    TermsPopup(DebugTweak(ACTIONS, "Terms Popup", TweakAction(DebugTweaksTermsPopup))),
    ToggleViewer(DebugTweak(ACTIONS, "Toggle Debug Viewer", TweakAction(DebugTweaksToggleViewer)));

    // Held in the companion so all entries share one store, opened at most once.
    companion object {
        /**
         * The store every tweak reads and writes, keyed by the tweak's name.
         */
        val defaults: SharedPreferences by lazy {
            // The lazy block runs on first access, so OkPlayApplication.applicationContext() must
            // already return a context by then. The ".debug_tweaks" suffix keeps tweak values in a
            // file apart from the one named PREFERENCES_NAME.
            OkPlayApplication.applicationContext()
                .getSharedPreferences("$PREFERENCES_NAME.debug_tweaks", Context.MODE_PRIVATE)
        }
    }
}
