/*
 * Each test sets the session state, launches MainActivity through TestHost and checks the
 * destination the splash screen reaches. No session leads to onboarding, and a phantom account
 * created through UserSessionManager leads to home.
 */
package com.selnevel.okplay.ui

import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Launch: the splash screen goes to onboarding for a new install and to home for a stored session. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun newInstallGoesToOnboarding() {
        UserSessionManager.userSession = null
        assertEquals(R.id.onboardingFragment, TestHost.launch().destination())
    }

    @Test
    fun storedSessionGoesToHome() {
        var created = false
        UserSessionManager.createPhantomAccount { created = it }
        // The account is created asynchronously, and `created` is set only in its callback, so the
        // test waits before asserting and launching.
        TestHost.settle(2000)
        assertTrue(created)
        assertEquals(R.id.homeFragment, TestHost.launch().destination())
    }
}
