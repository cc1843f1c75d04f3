/*
 * One test walks the whole first-run path in a single activity, asserting after each tap which
 * overlay is visible before pressing the next button.
 */
package com.selnevel.okplay.ui.onboarding

import android.view.View
import android.widget.EditText
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Onboarding: create the avatar (an anonymous account is registered), save it, name it, watch the
 * celebration and land on home.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun avatarAccountNameAndCelebrationLeadHome() {
        // With no stored session, the app opens on onboarding rather than home.
        UserSessionManager.userSession = null
        val activity = TestHost.launch()
        activity.findViewById<View>(R.id.create_avatar_btn).performClick()
        TestHost.settle(2000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.edit_overlay).visibility)
        // The create tap alone must already have made the anonymous account.
        assertEquals(true, UserSessionManager.isPhantomAccount)

        activity.findViewById<View>(R.id.save_avatar_btn).performClick()
        TestHost.settle(2000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.name_overlay).visibility)

        activity.findViewById<EditText>(R.id.avatar_name_input).setText("SunnyFox")
        activity.findViewById<View>(R.id.ok_play_btn).performClick()
        // The longer settle covers saving the name and the celebration before home.
        TestHost.settle(3000)
        // The typed name ends up on the selected child, not on the user.
        assertEquals("SunnyFox", UserSessionManager.userSession?.selectedChild?.name)
        assertEquals(R.id.homeFragment, activity.destination())
    }
}
