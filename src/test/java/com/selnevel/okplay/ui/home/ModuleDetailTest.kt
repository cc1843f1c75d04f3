package com.selnevel.okplay.ui.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeScreen.popupRoot
import com.selnevel.okplay.ui.home.HomeScreen.sectionRow
import com.selnevel.okplay.ui.home.HomeScreen.tap
import com.selnevel.okplay.ui.home.HomeScreen.text
import com.selnevel.okplay.ui.home.popups.ModuleDetailPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Module detail popup, opened from a module's title in the Create tab: the gallery tab
 * with the module's shared moments, the info tab with its details, and sharing the module.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleDetailTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun detailTabsAndShare() {
        val activity = HomeScreen.launch()
        val feed = activity.findViewById<RecyclerView>(R.id.play_content_recycler_view)
        tap(text(sectionRow(feed, "Try Something New"), "Paint a Picture"), 2500)
        assertTrue(NavigationManager.topPopup is ModuleDetailPopup)
        text(popupRoot, "Paint a Picture")
        val tabs = popupRoot.findViewById<TabLayout>(R.id.section_tab_layout)
        assertEquals(listOf("Gallery", "Info"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the gallery shows the module's shared video (GET /modules/m-paint/moments)
        val pages = popupRoot.findViewById<ViewPager2>(R.id.tabs_viewpager)
        val gallery = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, gallery.findViewById<View>(R.id.empty_explore_moments).visibility)
        assertTrue(gallery.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount >= 1)

        // the info tab tells what the module is
        tap(tabs.getTabAt(1)!!.view)
        assertEquals(1, pages.currentItem)
        val info = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        text(info, "Mix colours and paint anything you like.")

        // share hands the module's link to the system share sheet
        tap(info.findViewById(R.id.share_module_button))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.contains("/module/paint"))
    }
}
