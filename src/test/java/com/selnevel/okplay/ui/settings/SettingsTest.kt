/*
 * The test keeps working on the topmost popup. Each tap is followed by a settle and a check of
 * NavigationManager.topPopup's type, so the order gate, settings, account info, settings,
 * confirmation is asserted step by step.
 */
package com.selnevel.okplay.ui.settings

import android.view.View
import android.widget.TextView
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.AccountInfoPopup
import com.selnevel.okplay.ui.home.popups.ConfirmationPopup
import com.selnevel.okplay.ui.home.popups.ParentGatingPopup
import com.selnevel.okplay.ui.home.popups.SettingsPopup
import com.selnevel.okplay.ui.login.ServerAccounts
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Settings behind the parent gate. A child's birth year is refused, a grown-up's opens settings;
 * account info shows the login email; log out (confirmed) ends the session on the server and returns to onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    /**
     * This is the root view of whatever popup is on top; the !! fails the test when there is no
     * popup or no binding.
     */
    private fun top() = NavigationManager.topPopup?.binding?.root!!

    private val keypad = listOf(R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
        R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9)

    /**
     * Each digit character minus '0' indexes keypad, so 1990 clicks button_1, button_9, button_9,
     * button_0.
     */
    private fun typeYear(year: Int) = year.toString().forEach { top().findViewById<View>(keypad[it - '0']).performClick() }

    @Test
    fun gateThenAccountInfoAndLogOut() {
        val email = ServerAccounts.newEmail()
        // Terms are accepted beforehand so that home opens without the terms prompt.
        ServerAccounts.storedSession(email, "Secret123", termsAccepted = true)
        val activity = TestHost.launch()
        TestHost.settle(2000)
        assertEquals(R.id.homeFragment, activity.destination())

        activity.findViewById<View>(R.id.settings_button).performClick()
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is ParentGatingPopup)
        assertTrue(top().findViewById<TextView>(R.id.title_label).text.contains("year of birth"))
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // Years are counted back from the current year, so the ages stay the same whenever the
        // test runs.
        typeYear(thisYear - 8)
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is ParentGatingPopup)
        // Four back taps clear the four digits typed before the second try.
        repeat(4) { top().findViewById<View>(R.id.button_back).performClick() }
        typeYear(thisYear - 35)
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is SettingsPopup)

        top().findViewById<View>(R.id.family_account).performClick()
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is AccountInfoPopup)
        assertEquals(email, top().findViewById<TextView>(R.id.login_value).text.toString())
        // Closing account info uncovers the settings popup underneath it.
        top().findViewById<View>(R.id.header_close).performClick()
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is SettingsPopup)

        top().findViewById<View>(R.id.log_out).performClick()
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is ConfirmationPopup)
        // Server output is captured only around the confirmation, so the logout line found belongs
        // to this tap.
        val served = ServerAccounts.printedDuring {
            top().findViewById<View>(R.id.popup_yes).performClick()
            TestHost.settle(2000)
        }
        assertTrue("POST /logout -> 200" in served)
        assertNull(UserSessionManager.userSession)
        assertEquals(R.id.onboardingFragment, activity.destination())
        // Logging out also leaves no popup open.
        assertNull(NavigationManager.topPopup)
    }
}
