/*
 * Both tests store a session whose account has not accepted the terms, launch straight into home
 * and answer the prompt. Acceptance is then checked on the server, and rejection by the session
 * and the screen.
 */
package com.selnevel.okplay.ui.terms

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import com.selnevel.okplay.TestHost.destination
import com.selnevel.okplay.ui.NavigationManager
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
import org.robolectric.shadows.ShadowDialog

/**
 * Home asks a user whose account has not accepted the terms (the server's `termsAccepted: false`,
 * which new accounts have until PUT /profile/terms) to accept them, or to reject them and log out.
 */
@RunWith(RobolectricTestRunner::class)
class TermsTest {

    @Before
    fun setUp() = TestHost.start()

    @After
    fun tearDown() = TestHost.stop()

    @Test
    fun acceptingIsKeptByTheServer() {
        val email = ServerAccounts.newEmail()
        // With termsAccepted false, no PUT /profile/terms is sent before the log-in.
        ServerAccounts.storedSession(email, "Secret123", termsAccepted = false)
        val activity = TestHost.launch()
        activity.findViewById<View>(R.id.accept_tou_pp).performClick()
        TestHost.settle(2000)
        // Accepting removes the prompt's button from the view hierarchy.
        assertNull(activity.findViewById(R.id.accept_tou_pp))
        assertTrue(UserSessionManager.userSession!!.user.termsAccepted)
        // A fresh log-in shows that the server kept the acceptance, not just the local session.
        assertTrue(ServerAccounts.logIn(email, "Secret123").user.termsAccepted)
    }

    @Test
    fun rejectingLogsOut() {
        ServerAccounts.storedSession(ServerAccounts.newEmail(), "Secret123", termsAccepted = false)
        val activity = TestHost.launch()
        activity.findViewById<View>(R.id.reject_tou_pp).performClick()
        // A short settle is enough to show the confirmation dialog; its positive button confirms
        // the rejection.
        TestHost.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.settle(2000)
        assertNull(UserSessionManager.userSession)
        // Rejecting ends the session and goes back to onboarding with no popup left.
        assertEquals(R.id.onboardingFragment, activity.destination())
        assertNull(NavigationManager.topPopup)
    }
}
