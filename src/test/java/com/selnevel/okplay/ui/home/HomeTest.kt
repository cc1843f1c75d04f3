package com.selnevel.okplay.ui.home

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.HomeScreen.back
import com.selnevel.okplay.ui.home.HomeScreen.settle
import com.selnevel.okplay.ui.home.HomeScreen.tap
import com.selnevel.okplay.ui.home.popups.AvatarPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home: the Create / Inbox / Me tabs, switching between them, back handling and the
 * offline banner. The badges are in MeTabTest (a child switch brings the Inbox tab's unseen items).
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun tabsSwitchAndBackRetracesThem() {
        val activity = HomeScreen.launch()
        val pager = activity.findViewById<ViewPager2>(R.id.home_view_pager)
        val bar = activity.findViewById<BottomNavigationView>(R.id.home_bottom_navigation)
        assertEquals(0, pager.currentItem)

        tap(activity.findViewById(R.id.bottom_navigation_inbox_item))
        assertEquals(1, pager.currentItem)
        tap(activity.findViewById(R.id.bottom_navigation_me_item))
        assertEquals(2, pager.currentItem)
        // a child whose avatar was never made gets the avatar editor on the Me tab
        assertTrue(NavigationManager.topPopup is AvatarPopup)

        // back closes the popup first, then walks the tabs back to Create, then leaves the app
        back(activity)
        assertNull(NavigationManager.topPopup)
        assertEquals(2, pager.currentItem)
        back(activity)
        assertEquals(1, pager.currentItem)
        assertEquals(R.id.bottom_navigation_inbox_item, bar.selectedItemId)
        back(activity)
        assertEquals(0, pager.currentItem)
        assertEquals(R.id.bottom_navigation_create_item, bar.selectedItemId)
        assertFalse(activity.isFinishing)
        back(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineBannerFollowsTheNetwork() {
        val activity = HomeScreen.launch()
        val banner = activity.findViewById<View>(R.id.offline_banner)
        assertEquals(View.GONE, banner.visibility)

        // the device loses its network
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        val wifi = connectivity.getNetworkCapabilities(network)!!
        shadowOf(connectivity).setNetworkCapabilities(network, null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        settle(1000)
        assertEquals(View.VISIBLE, banner.visibility)

        // and gets it back
        shadowOf(connectivity).setNetworkCapabilities(network, wifi)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, wifi) }
        settle(1000)
        assertEquals(View.GONE, banner.visibility)
    }
}
