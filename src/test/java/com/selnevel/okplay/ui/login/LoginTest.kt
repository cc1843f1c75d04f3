/*
 * Every test first registers a fresh account on the server with ServerAccounts, which also clears
 * the device session, so the app opens signed out. Each test then drives one way in and checks
 * both the navigation destination and the email UserSessionManager now holds.
 */
package com.selnevel.okplay.ui.login

import android.view.View
import android.widget.EditText
import com.selnevel.okplay.DEEPLINK_PREFIX
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.ui.deeplink.LinkIntents
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Log in with email and password from onboarding's "log in" button, and with a mailed one-time
 * token link, both when it starts the app and when it reaches the login screen of the running app.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun emailAndPasswordFromOnboarding() {
        // A random email per test keeps runs from hitting an address the server already has.
        val email = ServerAccounts.newEmail()
        ServerAccounts.register(email, "secret1")
        val activity = TestHost.launch()
        activity.findViewById<View>(R.id.login_btn).performClick()
        TestHost.settle(1000)
        assertEquals(R.id.loginFragment, activity.destination())

        activity.findViewById<EditText>(R.id.login_input_email).setText(email)
        // A wrong password comes first, to show that a refused log-in leaves the user on the login
        // screen with the server's message as a toast.
        activity.findViewById<EditText>(R.id.login_input_password).setText("wrong-one")
        activity.findViewById<View>(R.id.button_sign_in).performClick()
        TestHost.settle(2000)
        assertEquals("The email or password is incorrect.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, activity.destination())

        // Only the password is replaced; the email field keeps its text from the first try.
        activity.findViewById<EditText>(R.id.login_input_password).setText("secret1")
        activity.findViewById<View>(R.id.button_sign_in).performClick()
        TestHost.settle(3000)
        assertEquals(R.id.homeFragment, activity.destination())
        assertEquals(email, UserSessionManager.userSession?.user?.email)
    }

    @Test
    fun tokenLinkStartsTheAppLoggedIn() {
        val email = ServerAccounts.newEmail()
        ServerAccounts.register(email, "secret1")
        // The token link is taken from the password-reset mail the server prints, so no real
        // mailbox is involved.
        val link = ServerAccounts.mailedLink(email, "okplay://login?token=")

        val activity = LinkIntents.launch(link).get()
        TestHost.settle(2000)
        assertEquals(R.id.homeFragment, activity.destination())
        assertEquals(email, UserSessionManager.userSession?.user?.email)
    }

    @Test
    fun tokenLinkReachingTheLoginScreenLogsIn() {
        val email = ServerAccounts.newEmail()
        ServerAccounts.register(email, "secret1")
        val token = ServerAccounts.mailedLink(email, "okplay://login?token=").substringAfter("token=")
        val app = LinkIntents.launch()
        app.get().findViewById<View>(R.id.login_btn).performClick()
        TestHost.settle(1000)
        assertEquals(R.id.loginFragment, app.get().destination())

        // The link reaches the running app while its login screen is shown, rather than starting
        // the app.
        LinkIntents.deliver(app, "${DEEPLINK_PREFIX}login?token=$token")
        assertEquals(R.id.homeFragment, app.get().destination())
        assertEquals(email, UserSessionManager.userSession?.user?.email)
    }
}
