/*
 * Runs one flow end to end against the server ServerAccounts uses: it registers an account, clicks
 * through the login and forgot-password screens, and captures the mail sent while submitting. It
 * then delivers that mail's link to the running activity, sets a new password and signs in with
 * it. Each click is followed by a settle so navigation and network calls finish before the
 * destination and latest toast are checked.
 */
package com.selnevel.okplay.ui.forgotPassword

import android.view.View
import android.widget.EditText
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.ui.deeplink.LinkIntents
import com.selnevel.okplay.ui.login.ServerAccounts
import com.selnevel.okplay.usersession.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Forgot password (POST /password_reset from login's link) and reset password from the mailed
 * link (PUT /password_reset with its token), then log in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun mailedLinkResetsThePassword() {
        val email = ServerAccounts.newEmail()
        ServerAccounts.register(email, "OldSecret1")
        val app = LinkIntents.launch()
        val activity = app.get()
        activity.findViewById<View>(R.id.login_btn).performClick()
        TestHost.settle(1000)
        activity.findViewById<View>(R.id.forgot_password_link).performClick()
        TestHost.settle(1000)
        assertEquals(R.id.forgotPasswordFragment, activity.destination())

        activity.findViewById<EditText>(R.id.input_email).setText(email)
        // `mailDuring` returns the mail sent to `email` while its block runs, so the submit click
        // must happen inside the block.
        val mail = ServerAccounts.mailDuring(email) {
            activity.findViewById<View>(R.id.submit_button).performClick()
            TestHost.settle(2000)
        }
        assertEquals("We sent a password reset link to $email.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, activity.destination())

        // The `!!` fails the test if the mail holds no reset link; `\S+` takes the token up to the
        // first whitespace.
        LinkIntents.deliver(app, Regex("okplay://reset_password/\\S+").find(mail)!!.value)
        // The link reaches the same activity through `onNewIntent`, so the same `activity`
        // reference still applies.
        assertEquals(R.id.resetPasswordFragment, activity.destination())
        activity.findViewById<EditText>(R.id.input_new_password).setText("NewSecret2")
        activity.findViewById<EditText>(R.id.input_confirm_password).setText("NewSecret2")
        activity.findViewById<View>(R.id.button_reset_password).performClick()
        TestHost.settle(2000)
        assertEquals("Your password was reset.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, activity.destination())

        activity.findViewById<EditText>(R.id.login_input_email).setText(email)
        activity.findViewById<EditText>(R.id.login_input_password).setText("NewSecret2")
        activity.findViewById<View>(R.id.button_sign_in).performClick()
        TestHost.settle(3000)
        // Home is reached only if signing in with the new password succeeds.
        assertEquals(R.id.homeFragment, activity.destination())
        assertEquals(email, UserSessionManager.userSession?.user?.email)
    }
}
