/*
 * Applies a profile response to the moments tab: it builds a new profile moments source from the
 * first section's page, marks it fetched, then reloads and rebuilds the grid, or shows the empty
 * view when there is no response.
 */
package com.selnevel.okplay.ui.profile

import com.selnevel.okplay.data.models.content.DiscoverProfile
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSourceType

/**
 * Updates moment data with the profile response
 */
private class ProfileResponseHandler1(
    private val response: DiscoverProfile?,
    private val fragment: ProfileFragment,
    private val viewModel: ProfileViewModel
) {
    fun handle() {
        response?.let {
            // The page is passed as exploreMoments, and it is null when sections is null or empty,
            // yet this branch still runs instead of the empty view.
            viewModel.dataSource = MomentsDataSource(MomentsDataSourceType.Profile, exploreMoments = it.sections?.firstOrNull()?.page)
            fragment.setUpDataSourceListener()
            viewModel.dataSource.setDidFetchData(true)

            // Update data in moments tab
            fragment.reloadMomentData()

            // Update moments tab
            fragment.initializeMomentGridView()
        } ?: run {
            // Only a null response reaches here, and viewModel.dataSource is left as it was.
            fragment.toggleEmptyMomentsView(true)
        }
    }
}
