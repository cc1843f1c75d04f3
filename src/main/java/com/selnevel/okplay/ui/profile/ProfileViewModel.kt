/*
 * Holds the profile screen's state in a ViewModel: the profile kind and child id, the moments data
 * source, a reference to the fragment, and flags recording which listeners are already set.
 */
package com.selnevel.okplay.ui.profile

import androidx.lifecycle.ViewModel
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceType

class ProfileViewModel : ViewModel() {

    var profileType: ProfileType? = null
    var childId: String? = null

    /**
     * Starts as an empty Profile source until ProfileLoadCallback swaps in one built from a loaded
     * profile.
     */
    var dataSource = MomentsDataSource(MomentsDataSourceType.Profile)
    /**
     * Check this before reading profileFragment, because reading the lateinit before it is
     * assigned throws.
     */
    val isProfileFragmentInitialized: Boolean
        get() {
            return this::profileFragment.isInitialized
        }
    lateinit var profileFragment: ProfileFragment

    var isUserSessionListenerSet: Boolean = false
    var isConnectivityListenerSet: Boolean = false

}
