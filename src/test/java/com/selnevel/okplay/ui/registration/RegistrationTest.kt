/*
 * One email is registered on the server beforehand, so the same form can be submitted twice: first
 * with that email, which must be refused, then with a new one, which must sign in.
 */
package com.selnevel.okplay.ui.registration

import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.ui.login.ServerAccounts
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The registration screen (POST /register) shows the server's refusal of a used email and
 * registers a new one, landing on home. No action of the graph leads to it, so the test opens its destination.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun registersAnAccountAndLandsHome() {
        val taken = ServerAccounts.newEmail()
        // ServerAccounts.register also clears the device session, so the app starts signed out.
        ServerAccounts.register(taken, "Secret123")
        val activity = TestHost.launch()
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.registrationFragment)
        TestHost.settle(1000)

        activity.findViewById<EditText>(R.id.input_name).setText("Robin")
        activity.findViewById<EditText>(R.id.input_email).setText(taken)
        activity.findViewById<EditText>(R.id.input_password).setText("Secret123")
        activity.findViewById<View>(R.id.button_continue).performClick()
        TestHost.settle(2000)
        assertEquals("An account with this email already exists.", ShadowToast.getTextOfLatestToast())
        // A refusal keeps the user on the registration screen with the fields still filled.
        assertEquals(R.id.registrationFragment, activity.destination())

        val email = ServerAccounts.newEmail()
        // Only the email changes; the name and password fields keep their text from the first try.
        activity.findViewById<EditText>(R.id.input_email).setText(email)
        activity.findViewById<View>(R.id.button_continue).performClick()
        // The longer settle covers the registration request and the move to home.
        TestHost.settle(3000)
        assertEquals(R.id.homeFragment, activity.destination())
        assertEquals(email, UserSessionManager.userSession?.user?.email)
        assertEquals("Robin", UserSessionManager.userSession?.user?.name)
        // The new session is a full account, not an anonymous one.
        assertFalse(UserSessionManager.isPhantomAccount)
    }
}
