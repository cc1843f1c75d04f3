/*
 * A fragment with an empty init whose only behaviour is in onResume. Each time it resumes, it asks
 * the moments popup held by NavigationManager, if there is one, to fetch the next items if needed.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import com.selnevel.okplay.R
import com.selnevel.okplay.base.BaseFragment
import com.selnevel.okplay.databinding.FragmentLoadingMomentListItemBinding
import com.selnevel.okplay.ui.NavigationManager

class LoadingMomentListItem : BaseFragment<FragmentLoadingMomentListItemBinding, MomentItemViewModel>(MomentItemViewModel::class) {
    override fun onResume() {
        super.onResume()
        NavigationManager.momentsPopup?.fetchNextIfNeeded()
    }

    override fun getLayoutRes() = R.layout.fragment_loading_moment_list_item

    override fun init() {

    }
}
