/*
 * Publishes the count of new moments for a badge, kept in the current user session's shared
 * preferences. Creation loads the stored count. Increment and clear write to the preferences first
 * and then publish the result. Each update runs as a coroutine on the main dispatcher, so the
 * LiveData value is set on the main thread. Without a session or preferences the published count
 * is 0.
 */
package com.selnevel.okplay.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnevel.okplay.usersession.UserSessionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class HomeViewModel : ViewModel() {
    /**
     * Holds the last published badge count for observers; it stays unset until the coroutine
     * started from init runs.
     */
    val _newMomentsBadgeCount = MutableLiveData<Int>()

    init {
        updateNewMomentsBadgeCount()
    }

    private fun updateNewMomentsBadgeCount() {
        try {
            viewModelScope.launch(Dispatchers.Main) {
                _newMomentsBadgeCount.value = UserSessionManager.userSession?.sharedUserPreferences?.newMomentsBadgeCount ?: 0
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun incrementNewMomentsBadgeCount() {
        try {
            viewModelScope.launch(Dispatchers.Main) {
                // Publishes whatever the preferences' increment call returns, or 0 when there is
                // no session, in which case nothing is incremented.
                _newMomentsBadgeCount.value = UserSessionManager.userSession?.sharedUserPreferences?.incrementNewMomentsBadgeCount() ?: 0
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun clearNewMomentsBadgeCount() {
        try {
            viewModelScope.launch(Dispatchers.Main) {
                UserSessionManager.userSession?.sharedUserPreferences?.clearNewMomentsBadgeCount()
                // Set to 0 directly instead of re-reading the preferences, so it also reads 0 when
                // no session exists and nothing was cleared.
                _newMomentsBadgeCount.value = 0
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
