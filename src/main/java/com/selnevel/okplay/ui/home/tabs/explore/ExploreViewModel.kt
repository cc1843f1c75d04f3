/*
 * Keeps the latest explore feed in LiveData for observers. setUpdateExploreFeed assigns the new
 * feed from a coroutine launched in mainScope rather than directly within the call.
 */
package com.selnevel.okplay.ui.home.tabs.explore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selnevel.okplay.data.models.content.ExploreFeed
import com.selnevel.okplay.util.mainScope
import kotlinx.coroutines.launch

class ExploreViewModel : ViewModel() {

    var _exploreFeed = MutableLiveData<ExploreFeed>()

    fun setUpdateExploreFeed(exploreFeed: ExploreFeed) {
        mainScope.launch {
            _exploreFeed.value = exploreFeed
        }
    }


}
