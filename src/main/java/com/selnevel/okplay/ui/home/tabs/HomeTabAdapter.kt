/*
 * Supplies a ViewPager2 with an already-built list of tab fragments, using each tab's distinctId
 * as its stable item id.
 */
package com.selnevel.okplay.ui.home.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.selnevel.okplay.ui.home.HomeFragment

class HomeTabAdapter(fragment: HomeFragment, var tabs: List<TabFragment<*, *>>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        return tabs[position]
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].distinctId
    }

    override fun containsItem(itemId: Long): Boolean {
        // Checked against the current tabs list, so ids of tabs dropped by reassigning tabs report
        // false.
        return tabs.map { it.distinctId }.contains(itemId)
    }
}
