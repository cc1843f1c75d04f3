/*
 * Holds the play section feed as LiveData and remembers the current weekday name, so callers can
 * tell when the day has changed and the feed has been cleared.
 */
package com.selnevel.okplay.ui.home.tabs.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnevel.okplay.data.models.content.SectionFeed

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayViewModel : ViewModel() {

    var _playFeed = MutableLiveData<SectionFeed>()
    private var currentDay = ""
    fun setUpdatePlayFeed(playFeed: SectionFeed) {
        // Set on the main dispatcher because LiveData.value must be assigned on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            _playFeed.value = playFeed
        }
    }

    private fun initializeCurrentDay() {
        val sdf = SimpleDateFormat("EEEE")
        val currentDateAndTime = sdf.format(Date())
        currentDay = currentDateAndTime
    }
    fun checkCurrentDay(): Boolean {
        val sdf = SimpleDateFormat("EEEE")
        val currentDateAndTime = sdf.format(Date())
        // The first call, with currentDay empty, only records today's name. Later calls return
        // true only when the weekday name differs, e.g. Monday then Tuesday, and clear the feed.
        if (currentDay != "" && currentDateAndTime != currentDay) {
            // Day changed since the last check
            _playFeed.value = null
            currentDay = currentDateAndTime
            return true
        } else {
            initializeCurrentDay()
        }
        return false
    }

}
