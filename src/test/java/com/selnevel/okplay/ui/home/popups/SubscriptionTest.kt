/*
 * A session must exist before launch: the test creates a phantom account, waits, launches, then
 * opens the subscription popup straight through NavigationManager rather than from a home button,
 * and checks that a restore tap changes nothing.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Subscriptions: the popup opens on the plans; with no store to pay, a restore leaves the account unpaid. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun noStoreMeansNoPlus() {
        // The completion callback is ignored; the settle that follows is what gives the account
        // time to exist before the activity starts.
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
        val activity = TestHost.launch()
        NavigationManager.presentSubscription()
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is SubscriptionPopup)

        activity.findViewById<View>(R.id.restore_purchase).performClick()
        TestHost.settle(1000)
        assertFalse(UserSessionManager.isPlusUser)
    }
}
