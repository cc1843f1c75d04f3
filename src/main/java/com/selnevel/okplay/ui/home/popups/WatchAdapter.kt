/*
 * Gives ViewPager2 one MomentListItem page per moment in a MomentsDataSource, plus an optional
 * trailing page. After the data has been fetched, that page exists if more moments remain or the
 * source is a watch feed. It shows a loading cell while hasNext is true and an end card otherwise.
 */
package com.selnevel.okplay.ui.home.popups

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.ui.home.tabs.moments.LoadingMomentListItem
import com.selnevel.okplay.ui.home.tabs.moments.MomentListItem
import com.selnevel.okplay.ui.home.tabs.moments.MomentsDataSource
import com.selnevel.okplay.ui.home.tabs.moments.WatchTabEndCardItem

class WatchAdapter : FragmentStateAdapter {
    private var dataSource: MomentsDataSource

    constructor(activity: AppCompatActivity, dataSource: MomentsDataSource): super(activity) {
        this.dataSource = dataSource
    }

    constructor(fragment: Fragment, dataSource: MomentsDataSource): super(fragment) {
        this.dataSource = dataSource
    }

    override fun getItemCount(): Int {
        val size = dataSource.mergedMoments.size
        // Example: 10 fetched moments with hasNext false and isWatch true give 11 pages, the last
        // one an end card. If hasNext and isWatch are both false, there are 10.
        return if (dataSource.getDidFetchData() && (dataSource.hasNext || dataSource.isWatch)) size + 1 else size //we have reached the end if it's explore and we don't have a next
    }

    override fun createFragment(position: Int): Fragment {
        val isTheLoadingCell = position == dataSource.mergedMoments.size
        return if (isTheLoadingCell) {
             if (dataSource.hasNext) LoadingMomentListItem() else WatchTabEndCardItem()
        } else {
            MomentListItem().apply {
                arguments = Bundle().apply {
                    // The cast requires every item before the trailing page to be a Moment.
                    putString("momentId", (dataSource.mergedMoments[position] as Moment).id)
                    putInt("position", position)
                    putBoolean("isExploreMoment", dataSource.isExplore)
                }
            }
        }
    }
}
