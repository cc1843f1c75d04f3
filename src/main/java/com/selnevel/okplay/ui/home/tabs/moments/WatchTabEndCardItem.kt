/*
 * Shows the fragment_watch_feed_end_card layout, whose makeYourOwnButton scrolls the home screen
 * to its Create tab through the home fragment that NavigationManager holds.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.databinding.FragmentWatchFeedEndCardBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.util.setOnSingleClickListener

class WatchTabEndCardItem() : BaseFragment<FragmentWatchFeedEndCardBinding, MomentItemViewModel>(
    MomentItemViewModel::class) {

    override fun init() {
        binding?.makeYourOwnButton?.setOnSingleClickListener {
            // Does nothing when no home fragment is currently held.
            NavigationManager.homeFragment?.get()?.scrollToTab(HomeFragment.Tab.Create.index)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_watch_feed_end_card
    }

}
