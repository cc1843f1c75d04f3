/*
 * Keeps a Watch-type moments data source and a connectivity-listener flag across view recreation.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import androidx.lifecycle.ViewModel

class WatchViewModel : ViewModel() {
    var dataSource =
        MomentsDataSource(MomentsDataSourceType.Watch)
    var isConnectivityListenerSet = false
}
