/*
 * Holds the play tab's section feed as LiveData and drops it once the local weekday name changes,
 * so callers can tell when the feed needs reloading.
 */
package com.selnevel.okplay.ui.home.tabs.play

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnevel.okplay.data.models.content.SectionFeed
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayViewModel : ViewModel() {
    var _playFeed = MutableLiveData<SectionFeed?>()

    fun setUpdatePlayFeed(playFeed: SectionFeed) {
        viewModelScope.launch(Dispatchers.Main) {
            _playFeed.value = playFeed
        }
    }

    private var currentDay = ""

    private fun initializeCurrentDay() {
        val date = Date()
        val dayOfTheWeek: String = SimpleDateFormat("EEEE").format(date)
        currentDay = dayOfTheWeek
    }

    fun checkCurrentDay(): Boolean {
        val date = Date()
        val dayOfTheWeek: String = SimpleDateFormat("EEEE").format(date)

        // The first call sees an empty currentDay, so it only records today's name and returns
        // false; a later call on another day nulls the feed and returns true.
        if (currentDay != "" && dayOfTheWeek != currentDay) {
            _playFeed.value = null
            currentDay = dayOfTheWeek
            return true
        }

        initializeCurrentDay()
        return false
    }
}
