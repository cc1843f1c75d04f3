/*
 * Persists per-user settings in a SharedPreferences file named after the logged-in user id, and
 * keeps inbox state in a separate file named after the session's currently selected child. Typed
 * properties read with defaults and write with apply, and lists and maps are stored as JSON
 * through Gson. A listener registered on the user file at construction turns writes to tooltip
 * keys and to the new-moments set into notify calls on the current user session. Inbox writes go
 * to the child file, which has no listener, so they notify directly.
 */
package com.selnevel.okplay.util

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.usersession.ObserveKey
import com.selnevel.okplay.usersession.UserSessionManager

import org.koin.core.KoinComponent

class SharedUserPreferences(private val loggedInUserId: String): KoinComponent {
    /**
     * The stored keys are these constants' names, so renaming a constant leaves values stored
     * under the old name unread.
     */
    enum class PreferencesKey {
        NEW_MOMENTS_BADGE_COUNT,
        NEW_MOMENTS,
        DISMISSED_MOMENTS_TUTORIAL,
        SELECTED_CHILD_ID,
        FAVORITE_MODULE_IDS_KEY,
        LAST_RATING_REQUEST_TIME,
        ONBOARDING_PERMISSION_DIALOG,
        INBOX_ITEMS,
        ENABLE_NOTIFICATION_INBOX_STATUS_TOGGLE_OFF
    }

    /**
     * Looked up on each access; getSharedPreferences returns the same instance for a given name
     * within the process.
     */
    private val sharedPreferences: SharedPreferences
        get() = OkPlayApplication.applicationContext().getSharedPreferences("com.dreamstudios.dreamapp.preferences.$loggedInUserId", Context.MODE_PRIVATE)

    private val sharedPreferencesForActiveChild: SharedPreferences
        get() {
            // Resolved on each access, so inbox reads and writes follow whichever child is
            // selected at that moment.
            val activeChildId = UserSessionManager.userSession?.selectedChild?.id
            return OkPlayApplication.applicationContext().getSharedPreferences("com.dreamstudios.dreamapp.preferences.$activeChildId", Context.MODE_PRIVATE)
        }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a lambda
     * passed inline could be collected and stop firing.
     */
    private var preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == Tooltip.PromoOptInPopupShown.key) {
            UserSessionManager.userSession?.notify(ObserveKey.PromoOptInPopupShown)
        }
        else if(key == Tooltip.ProfileCreateVideo.key) {
            UserSessionManager.userSession?.notify(ObserveKey.ProfileTooltips)
        }
        else if(key == Tooltip.MomentDelete.key || key == Tooltip.MomentRemix.key || key == Tooltip.MomentMakeYourOwn.key || key == Tooltip.MomentSave.key || key == Tooltip.MomentShare.key || key == Tooltip.MomentPublic.key || key == Tooltip.MomentPrivate.key || key == Tooltip.PublicMomentShare.key) {
            if(key != Tooltip.MomentCancelReview.key)
                UserSessionManager.userSession?.notify(ObserveKey.MomentTooltips)
        }
        else if(key == PreferencesKey.NEW_MOMENTS.name) {
            UserSessionManager.userSession?.notify(ObserveKey.WatchFeedUpdate)
        }
    }

    init {
        // Only the user file is observed; writes to the child file never reach this listener.
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /**
     * Defaults to true, so the onboarding permission dialog counts as pending until false is
     * stored.
     */
    var shouldShowOnboardingPermission: Boolean
        get() = this.sharedPreferences.getBoolean(PreferencesKey.ONBOARDING_PERMISSION_DIALOG.name, true)
        set(value) {
            this.sharedPreferences.edit()?.putBoolean(PreferencesKey.ONBOARDING_PERMISSION_DIALOG.name, value)?.apply()
        }

    var dismissedMomentsTutorial: Boolean
        get() = this.sharedPreferences.getBoolean(PreferencesKey.DISMISSED_MOMENTS_TUTORIAL.name, false)
        set(value) {
            this.sharedPreferences.edit()?.putBoolean(PreferencesKey.DISMISSED_MOMENTS_TUTORIAL.name, value)?.apply()
        }

    var newMomentsBadgeCount: Int
        get() = this.sharedPreferences.getInt(PreferencesKey.NEW_MOMENTS_BADGE_COUNT.name, 0)
        set(value) {
            val editor = this.sharedPreferences.edit()
            // Zero removes the key; because the getter defaults to 0, that reads the same as
            // storing 0.
            if(value == 0) {
                editor?.remove(PreferencesKey.NEW_MOMENTS_BADGE_COUNT.name)
            }
            else {
                editor?.putInt(PreferencesKey.NEW_MOMENTS_BADGE_COUNT.name, value)
            }
            editor?.apply()
        }

    /**
     * The set getStringSet returns must not be modified, so the getter hands out a mutable copy;
     * callers change the copy and assign it back to persist it.
     */
    var newMoments: MutableSet<String>
        get() = this.sharedPreferences.getStringSet(PreferencesKey.NEW_MOMENTS.name, null)?.toMutableSet() ?: mutableSetOf()
        set(value) {
            this.sharedPreferences.edit()?.putStringSet(PreferencesKey.NEW_MOMENTS.name, value)?.apply()
        }

    fun addNewMoment(momentId: String?) {
        if(momentId == null)
            return
        // Read-modify-write: adding an id that is already present leaves the set's contents
        // unchanged.
        val editMoments = this.newMoments
        editMoments.add(momentId)
        this.newMoments = editMoments
    }

    fun removeNewMoment(momentId: String) {
        val editMoments = this.newMoments
        // Writes only when the id is present, so removing an unknown id causes no write.
        if(editMoments.contains(momentId)) {
            editMoments.remove(momentId)
            this.newMoments = editMoments
        }
    }

    fun clearNewMomentsBadgeCount() {
        this.newMomentsBadgeCount = 0
    }

    fun incrementNewMomentsBadgeCount(): Int {
        // apply updates the in-memory values at once, so the read below sees the new count: 3
        // becomes 4 and 4 is returned.
        this.newMomentsBadgeCount = this.newMomentsBadgeCount + 1
        return this.newMomentsBadgeCount
    }

    fun clearTooltips() {
        // Resets each Tooltip's completed flag and the moments tutorial flag; other keys are kept.
        Tooltip.values().forEach { it.completed = false }
        this.dismissedMomentsTutorial = false
    }

    fun clearAll() {
        // Clears only the user file; inbox data in the child file remains.
        this.sharedPreferences.edit().clear().apply()
    }

    var selectedChildId: String?
        get() = this.sharedPreferences.getString(PreferencesKey.SELECTED_CHILD_ID.name, null)
        set(value) {
            val editor = this.sharedPreferences.edit()
            if(value == null) {
                editor?.remove(PreferencesKey.SELECTED_CHILD_ID.name)
            }
            else {
                editor?.putString(PreferencesKey.SELECTED_CHILD_ID.name, value)
            }
            editor?.apply()
        }

    /**
     * Reads as 0 when never stored.
     */
    var lastRatingRequestTime: Long
        get() = this.sharedPreferences.getLong(PreferencesKey.LAST_RATING_REQUEST_TIME.name, 0)
        set(value) {
            this.sharedPreferences.edit()?.putLong(PreferencesKey.LAST_RATING_REQUEST_TIME.name, value)?.apply()
        }

    var favoriteModuleIds: List<String>
        get() {
            // No stored value yields an empty list; otherwise the JSON array written by the setter
            // is parsed back.
            val json = this.sharedPreferences.getString(PreferencesKey.FAVORITE_MODULE_IDS_KEY.name, null) ?: return listOf()
            val type = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(json, type)
        }
        set(value) {
            val json = Gson().toJson(value)
            this.sharedPreferences.edit()?.putString(PreferencesKey.FAVORITE_MODULE_IDS_KEY.name, json)?.apply()
        }

    var inboxItems: MutableMap<String, @JvmSuppressWildcards Boolean>
        get() {
            // Missing data for the current child yields a new empty map.
            val jsonString = sharedPreferencesForActiveChild.getString(PreferencesKey.INBOX_ITEMS.name, null) ?: return hashMapOf()

            val mapType = object : TypeToken<Map<String, Boolean>>() {}.type
            return Gson().fromJson(jsonString, mapType)
        }
        set(value) {
            val json = Gson().toJson(value)
            sharedPreferencesForActiveChild.edit()?.putString(PreferencesKey.INBOX_ITEMS.name, json)?.apply()
            // The child file has no change listener, so the inbox refresh is triggered here.
            UserSessionManager.userSession?.notify(ObserveKey.InboxFeedUpdate)
        }

    /**
     * Stores that the inbox prompt to enable notifications was dismissed, and refreshes the inbox.
     */
    fun setEnableNotificationInboxStatusToggleOff(value: Boolean) {
        // Stored in the user file under the enum's name, so getBool with that name reads it back.
        setBool(PreferencesKey.ENABLE_NOTIFICATION_INBOX_STATUS_TOGGLE_OFF.name, value)
        UserSessionManager.userSession?.notify(ObserveKey.InboxFeedUpdate)
    }

    /**
     * These generic accessors take any key string; missing ints read as 0 and missing booleans as
     * false.
     */
    fun getInt(key: String): Int {
        return this.sharedPreferences.getInt(key, 0)
    }

    fun setInt(value: Int?, key: String) {
        this.sharedPreferences.edit().apply {
            // edited is the editor when value is non-null and null otherwise, so setInt(null, key)
            // removes the key.
            val edited = value?.let { this?.putInt(key, it) }
            if (edited == null) {
                this?.remove(key)
            }
        }?.apply()
    }

    fun getBool(key: String): Boolean {
        return this.sharedPreferences.getBoolean(key, false)
    }

    fun setBool(key: String, value: Boolean) {
        this.sharedPreferences.edit().apply {
            this?.putBoolean(key, value)
        }?.apply()
    }
}
