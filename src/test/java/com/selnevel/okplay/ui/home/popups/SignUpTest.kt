/*
 * Starts from an anonymous phantom account, opens the authentication modal and expects the sign-up
 * popup. It fills in a name, an email and a password and submits them. It then checks that the
 * session carries that email and is no longer a phantom account. A settle after each step lets
 * network and UI work finish before the next.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View
import android.widget.EditText
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign up (the authentication modal MainActivity shows an anonymous user): an account with email and password. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun anonymousUserSignsUp() {
        UserSessionManager.createPhantomAccount {}
        TestHost.settle(2000)
        val activity = TestHost.launch()
        activity.showAuthenticationModal()
        TestHost.settle(1000)
        assertTrue(NavigationManager.topPopup is SignUpPopup)

        // System.nanoTime gives each run a different address to register.
        val email = "parent${System.nanoTime()}@example.com"
        activity.findViewById<EditText>(R.id.input_name).setText("Alex")
        activity.findViewById<EditText>(R.id.input_email).setText(email)
        activity.findViewById<EditText>(R.id.input_password).setText("Secret123")
        activity.findViewById<View>(R.id.submit_authenticate).performClick()
        TestHost.settle(3000)

        // The session is read after the 3000 ms wait, so sign-up must have updated it by then.
        assertEquals(email, UserSessionManager.userSession?.user?.email)
        assertFalse(UserSessionManager.isPhantomAccount)
    }
}
