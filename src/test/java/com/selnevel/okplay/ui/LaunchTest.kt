package com.selnevel.okplay.ui

import android.content.Intent
import androidx.navigation.Navigation
import com.selnevel.okplay.MainActivity
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Launch: the splash screen goes to onboarding for a new install and to home for a stored session. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestHost.settle(2000)
        return activity
    }

    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun newInstallGoesToOnboarding() {
        UserSessionManager.userSession = null
        assertEquals(R.id.onboardingFragment, launch().destination())
    }

    @Test
    fun storedSessionGoesToHome() {
        var created = false
        UserSessionManager.createPhantomAccount { created = it }
        TestHost.settle(2000)
        assertTrue(created)
        assertEquals(R.id.homeFragment, launch().destination())
    }
}
