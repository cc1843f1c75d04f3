/*
 * Keeps the inbox feed live data and the flag InboxFragment sets after a successful parse.
 */
package com.selnevel.okplay.ui.home.tabs.inbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selnevel.okplay.data.models.content.ExploreFeed

class InboxViewModel: ViewModel() {

    var _inboxFeed: MutableLiveData<ExploreFeed> = MutableLiveData()
    var didFetchInboxFeed: Boolean = false
}
