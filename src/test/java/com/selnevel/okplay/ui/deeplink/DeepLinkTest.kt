package com.selnevel.okplay.ui.deeplink

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.ui.home.HomeFragment
import com.selnevel.okplay.ui.home.popups.ModuleDetailPopup
import com.selnevel.okplay.ui.home.popups.ParentGatingPopup
import com.selnevel.okplay.ui.home.popups.ProgramsPopup
import com.selnevel.okplay.ui.home.popups.WebPopup
import com.selnevel.okplay.ui.login.PopupStack
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Deep links: okplay:// links and links under the https deep-link prefix (Constants.DEEPLINK_PREFIX) open the
 * screen they name, whether they start the app (launch intent data) or reach it while it runs (onNewIntent).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Before
    fun setUp() {
        TestHost.start()
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
    }

    @After
    fun tearDown() = TestHost.stop()

    private fun MainActivity.tab() = findViewById<ViewPager2>(R.id.home_view_pager).currentItem
    private fun MainActivity.selectedTabItem() = findViewById<BottomNavigationView>(R.id.home_bottom_navigation).selectedItemId

    @Test
    fun launchLinkOpensItsTab() {
        val activity = LinkIntents.launch("okplay://inbox").get()
        assertEquals(R.id.homeFragment, activity.destination())
        assertEquals(HomeFragment.Tab.Inbox.index, activity.tab())
        assertEquals(R.id.bottom_navigation_inbox_item, activity.selectedTabItem())
    }

    /** Each resume of home also brings the day's unclaimed reward prompt on top, so the screens are looked for in the whole stack. */
    @Test
    fun linksReachingTheRunningAppOpenTheirScreens() {
        val app = LinkIntents.launch()
        TestHost.settle(2000)
        LinkIntents.deliver(app, "https://deeplink.example/profile")
        assertEquals(HomeFragment.Tab.Me.index, app.get().tab())
        LinkIntents.deliver(app, "https://deeplink.example/module/m-paint")
        assertTrue(PopupStack.popups().any { it is ModuleDetailPopup })
        LinkIntents.deliver(app, "okplay://program/p-week")
        assertTrue(PopupStack.popups().any { it is ProgramsPopup })
        LinkIntents.deliver(app, "https://deeplink.example/article/a-screen")
        assertTrue(PopupStack.popups().any { it is WebPopup })
        LinkIntents.deliver(app, "okplay://settings")
        assertTrue(PopupStack.popups().any { it is ParentGatingPopup })
    }
}
